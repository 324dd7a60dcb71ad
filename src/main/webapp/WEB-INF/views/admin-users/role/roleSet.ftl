<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Role menus</title></head>
<body>
<p><a href="/admin/role_index">Roles</a></p>
<h1>Menus of role ${(role.name)!}</h1>
<form action="/admin/role_updateSet" method="post">
<input type="hidden" name="role.id" value="${role.id?c}">
<#list funList![] as f>
  <label><input type="checkbox" name="ids" value="${f.id?c}"<#if f.checked> checked</#if>> <b>${f.name!}</b></label><br>
  <#list f.subFun![] as sub>
  &nbsp;&nbsp;<label><input type="checkbox" name="ids" value="${sub.id?c}"<#if sub.checked> checked</#if>> ${sub.name!} ${sub.url!}</label><br>
  </#list>
</#list>
<button type="submit">Save</button> (answers 2 when saved, 0 when not)
</form>
</body>
</html>
