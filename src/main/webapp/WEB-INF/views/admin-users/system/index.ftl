<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Systems</title></head>
<body>
<p><a href="/admin/index">Home</a> | <a href="/admin/system_add">New system</a> | <a href="/admin/function_index">Functions</a></p>
<h1>Systems</h1>
<table border="1">
<tr><th>Name</th><th>URL</th><th>Sequence</th><th></th></tr>
<#list systemList![] as s>
<tr><td>${s.name!}</td><td>${s.url!}</td><td>${(s.sequence?c)!}</td>
<td><a href="/admin/system_edit?system.id=${s.id?c}">Edit</a> | <a href="/admin/system_destroy?system.id=${s.id?c}">Delete</a></td></tr>
</#list>
</table>
</body>
</html>
