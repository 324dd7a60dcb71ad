<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>ERP user</title></head>
<body>
<p><a href="/admin/user_index">Users</a></p>
<h1>ERP user of ${(user.name)!}</h1>
<form action="/admin/user_updateUserErp" method="post">
<input type="hidden" name="user.id" value="${user.id?c}">
ERP user id <input name="user.erpUserId" value="${(user.erpUserId?c)!}">
ERP user name <input name="user.erpUserName" value="${(user.erpUserName)!}">
<button type="submit">Save</button> (answers 2 when saved, 0 when not)
</form>
</body>
</html>
