<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>New password</title></head>
<body>
<h1>Choose a new password</h1>
<form method="post" action="/vip/findpwd_updatepwd">
  <input type="hidden" name="email" value="${email!}"><input type="hidden" name="uuid" value="${uuid!}">
  <label>New password <input type="password" name="password"></label> <button type="submit">Save</button>
</form>
</body>
</html>
