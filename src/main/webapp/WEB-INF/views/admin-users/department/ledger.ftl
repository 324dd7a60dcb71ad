<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Department ledgers</title></head>
<body>
<p><a href="/admin/department_index">Departments</a></p>
<h1>Departments by ledger</h1>
<form action="/admin/department_ledger" method="get">
Ledger <input name="ledger" value="${ledger!}"> Code <input name="code" value="${code!}"> Name <input name="name" value="${name!}"> <button type="submit">Search</button>
</form>
<table border="1">
<tr><th>Ledger</th><th>Code</th><th>Name</th><th>Department</th><th></th></tr>
<#list (pages.list)![] as dl>
<tr><td>${dl.ledger!}</td><td>${dl.code!}</td><td>${dl.name!}</td><td>${(dl.TDepartment.departmentName)!}</td>
<td><#if dl.TDepartment??><form action="/admin/department_destroy" method="post"><input type="hidden" name="departmentId" value="${dl.TDepartment.id?c}"><input type="hidden" name="departmentLedgerId" value="${dl.id?c}"><button type="submit">Unbind</button></form></#if></td></tr>
</#list>
</table>
<p>${(pages.count)!0} rows, page ${(pages.pageNo)!1}</p>
</body>
</html>
