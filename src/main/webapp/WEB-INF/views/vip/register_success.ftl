<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Registered</title></head>
<body>
<h1>Registered</h1>
<p>We sent a mail to ${email!} to activate the account. <#if registerStatus?? && registerStatus?has_content>(${registerStatus})</#if></p>
<h2>Complete your registration</h2>
<form method="post" action="/vip/register_perfectRegisterInfo" enctype="multipart/form-data">
  <label>E-mail <input name="email" value="${email!}"></label>
  <label>Mobile <input name="mobile"></label>
  <label>Address <input name="address"></label>
  <label>Company phone <input name="customerPhone"></label>
  <label>Fax <input name="customerFax"></label>
  <label>Your position <input name="customerPosition"></label>
  <label>Files <input type="file" name="files"></label>
  <button type="submit">Save</button>
</form>
<form method="post" action="/vip/register_sendActiveUserMail"><input type="hidden" name="email" value="${email!}"><button type="submit">Send the mail again</button></form>
</body>
</html>
