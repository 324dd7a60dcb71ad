<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Roles</title></head>
<body>
<p><a href="/admin/index">Home</a> | <a href="/admin/role_show">New role</a></p>
<h1>Roles</h1>
<#if status??><p>Status: ${status}</p></#if>
<table border="1">
<tr><th>Name</th><th>Code</th><th>Type</th><th>Description</th><th></th></tr>
<#list roleList![] as r>
<tr><td>${r.name!}</td><td>${r.code!}</td><td>${r.roleType!}</td><td>${r.description!}</td>
<td><a href="/admin/role_edit?role.id=${r.id?c}">Edit</a>
 | <a href="/admin/role_roleSet?role.id=${r.id?c}">Menus</a>
 | <a href="/admin/role_roleUser?role.id=${r.id?c}">Users</a>
 | <a href="/admin/role_destroy?role.id=${r.id?c}">Delete</a></td></tr>
</#list>
</table>
</body>
</html>
