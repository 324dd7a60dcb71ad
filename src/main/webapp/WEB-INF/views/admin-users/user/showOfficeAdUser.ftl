<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Office AD users</title></head>
<body>
<p><a href="/admin/user_index">Users</a></p>
<h1>AD users of office ${(office.name)!}</h1>
<form action="/admin/user_officeAdUserUpdate" method="post">
<input type="hidden" name="office.id" value="${office.id?c}"><input type="hidden" name="office.name" value="${office.name!}">
<#list bizADERPUserList![] as a><label><input type="checkbox" name="ADUser" value="${a.ADUserid!}@V@${a.ADUserName!}"<#if a.checked> checked</#if>> ${a.ADUserName!} (${a.ADUserEmail!})</label><br></#list>
<button type="submit">Save</button>
</form>
</body>
</html>
