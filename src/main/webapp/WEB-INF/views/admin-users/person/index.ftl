<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Persons</title></head>
<body>
<p><a href="/admin/index">Home</a> | <a href="/admin/person_show">New person</a> | <a href="/admin/person_ledger">Person ledgers</a></p>
<h1>Persons</h1>
<form action="/admin/person_index" method="get">
Code <input name="code" value="${code!}"> Name <input name="name" value="${name!}"> <button type="submit">Search</button>
</form>
<table border="1">
<tr><th>Code</th><th>Name</th><th></th></tr>
<#list (pages.list)![] as d>
<tr><td>${d.personCode!}</td><td>${d.personName!}</td>
<td><a href="/admin/person_edit?code=${(d.personCode!)?url('UTF-8')}">Bind ledgers</a></td></tr>
</#list>
</table>
<p>${(pages.count)!0} persons, page ${(pages.pageNo)!1}</p>
</body>
</html>
