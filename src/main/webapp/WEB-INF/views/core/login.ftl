<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Login</title></head>
<body>
<h1>Login</h1>
<#if loginStatus?? && loginStatus == "1"><p class="status">Wrong e-mail or password.</p></#if>
<form method="post" action="/admin/login_login">
  <input type="hidden" name="url" value="${url!}">
  <label>E-mail <input type="text" name="email" value="${email!}"></label>
  <label>Password <input type="password" name="password"></label>
  <label><input type="checkbox" name="autoLogin" value="1"> Remember me</label>
  <button type="submit">Log in</button>
</form>
</body>
</html>
