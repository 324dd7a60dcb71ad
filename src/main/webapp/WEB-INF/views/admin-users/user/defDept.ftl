<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Default department</title></head>
<body>
<p><a href="/admin/user_index">Users</a></p>
<h1>Default department of ${(user.name)!}</h1>
<form action="/admin/user_updateDefUserDept" method="post">
<input type="hidden" name="userId" value="${user.id?c}">
<#list userDeptList![] as ud><label><input type="radio" name="defId" value="${ud.id?c}"<#if (ud.def!0) == 1> checked</#if>> ${(ud.dept.departmentName)!ud.departmentId}</label><br></#list>
<button type="submit">Save</button>
</form>
</body>
</html>
