<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Default BU</title></head>
<body>
<p><a href="/admin/user_index">Users</a></p>
<h1>Default BU of ${(user.name)!}</h1>
<form action="/admin/user_updateDefUserBu" method="post">
<input type="hidden" name="userId" value="${user.id?c}">
<#list userBuList![] as ub><label><input type="radio" name="defId" value="${ub.id?c}"<#if (ub.def!0) == 1> checked</#if>> ${(ub.bu.name)!ub.buId}</label><br></#list>
<button type="submit">Save</button>
</form>
</body>
</html>
