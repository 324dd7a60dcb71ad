<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Role limits</title></head>
<body>
<p><a href="/admin/user_index">Users</a></p>
<h1>Role limits of ${(user.name)!}</h1>
<ul>
<#list roleList![] as r><li><a href="/admin/userRole_show?user.id=${user.id?c}&amp;role.id=${r.id?c}">${r.name!}</a></li></#list>
</ul>
</body>
</html>
