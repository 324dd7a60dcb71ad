<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Departments</title></head>
<body>
<p><a href="/admin/index">Home</a> | <a href="/admin/department_show">New department</a> | <a href="/admin/department_ledger">Department ledgers</a></p>
<h1>Departments</h1>
<form action="/admin/department_index" method="get">
Code <input name="code" value="${code!}"> Name <input name="name" value="${name!}"> <button type="submit">Search</button>
</form>
<table border="1">
<tr><th>Code</th><th>Name</th><th></th></tr>
<#list (pages.list)![] as d>
<tr><td>${d.departmentCode!}</td><td>${d.departmentName!}</td>
<td><a href="/admin/department_edit?code=${(d.departmentCode!)?url('UTF-8')}">Bind ledgers</a></td></tr>
</#list>
</table>
<p>${(pages.count)!0} departments, page ${(pages.pageNo)!1}</p>
</body>
</html>
