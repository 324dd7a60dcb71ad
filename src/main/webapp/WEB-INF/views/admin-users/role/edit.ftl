<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Edit role</title></head>
<body>
<p><a href="/admin/role_index">Roles</a></p>
<h1>Edit role ${(role.name)!}</h1>
<form action="/admin/role_update" method="post">
<input type="hidden" name="role.id" value="${role.id?c}">
Name <input name="role.name" value="${role.name!}"> Code <input name="role.code" value="${role.code!}"> Description <input name="role.description" value="${role.description!}"><br>
Type <select name="role.roleType"><#list roleType![] as t><option value="${t.type}"<#if t.type == (role.roleType!"")> selected</#if>>${t.value}</option></#list></select>
Has lower roles <select name="role.hasLowLevelRole"><option value="0">No</option><option value="1"<#if (role.hasLowLevelRole!"") == "1"> selected</#if>>Yes</option></select>
<h2>Lower roles</h2>
<#list roleList![] as r><label><input type="checkbox" name="ids" value="${r.id?c}"<#if r.child> checked</#if>> ${r.name!}</label><br></#list>
<button type="submit">Save</button> (answers 2 when saved, 1 when the name exists, 0 when not)
</form>
</body>
</html>
