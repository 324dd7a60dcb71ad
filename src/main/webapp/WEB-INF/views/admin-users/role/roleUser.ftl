<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Role users</title></head>
<body>
<p><a href="/admin/role_index">Roles</a></p>
<h1>Users of role ${(role.name)!}</h1>
<ul>
<#list userList![] as u><li><a href="/admin/user_show?user.id=${u.id?c}">${u.name!}</a> (${u.userMail!})</li></#list>
</ul>
</body>
</html>
