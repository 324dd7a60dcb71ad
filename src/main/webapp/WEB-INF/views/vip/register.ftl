<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Register</title></head>
<body>
<h1>Register</h1>
<#if registerStatus?? && registerStatus?has_content><p>Not registered (${registerStatus}): 0 fields missing, 1 e-mail taken, 3 wrong code, 8/9 file ${registerMsg!} too big / wrong type.</p></#if>
<form method="post" action="/vip/register_submitRegister" enctype="multipart/form-data">
  <label>E-mail <input name="email" value="${email!}"></label>
  <label>Password <input type="password" name="password"></label>
  <label>Name <input name="name" value="${name!}"></label>
  <label>Phone <input name="phone" value="${phone!}"></label>
  <label>Company <input name="customerName" value="${customerName!}"></label>
  <label>Code <input name="validateCode"> <img src="/vip/validateCode" alt="code"></label>
  <label>Files <input type="file" name="files"> <input type="file" name="files"></label>
  <button type="submit">Register</button>
</form>
<p><a href="/vip/register_registerAgreement">Agreement</a></p>
</body>
</html>
