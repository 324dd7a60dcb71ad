<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Person ledgers</title></head>
<body>
<p><a href="/admin/person_index">Persons</a></p>
<h1>Persons by ledger</h1>
<form action="/admin/person_ledger" method="get">
Ledger <input name="ledger" value="${ledger!}"> Code <input name="code" value="${code!}"> Name <input name="name" value="${name!}"> <button type="submit">Search</button>
</form>
<table border="1">
<tr><th>Ledger</th><th>Code</th><th>Name</th><th>Person</th><th></th></tr>
<#list (pages.list)![] as dl>
<tr><td>${dl.ledger!}</td><td>${dl.code!}</td><td>${dl.name!}</td><td>${(dl.TPerson.personName)!}</td>
<td><#if dl.TPerson??><form action="/admin/person_destroy" method="post"><input type="hidden" name="personId" value="${dl.TPerson.id?c}"><input type="hidden" name="personLedgerId" value="${dl.id?c}"><button type="submit">Unbind</button></form></#if></td></tr>
</#list>
</table>
<p>${(pages.count)!0} rows, page ${(pages.pageNo)!1}</p>
</body>
</html>
