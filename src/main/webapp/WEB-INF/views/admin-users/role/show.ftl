<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>New role</title></head>
<body>
<p><a href="/admin/role_index">Roles</a></p>
<h1>New role</h1>
<form action="/admin/role_create" method="post">
Name <input name="role.name"> Code <input name="role.code"> Description <input name="role.description"><br>
Type <select name="role.roleType"><#list roleType![] as t><option value="${t.type}">${t.value}</option></#list></select>
Has lower roles <select name="role.hasLowLevelRole"><option value="0">No</option><option value="1">Yes</option></select>
<h2>Lower roles</h2>
<#list roleList![] as r><label><input type="checkbox" name="ids" value="${r.id?c}"> ${r.name!}</label><br></#list>
<button type="submit">Create</button> (answers 2 when created, 1 when the name exists, 0 when not)
</form>
</body>
</html>
