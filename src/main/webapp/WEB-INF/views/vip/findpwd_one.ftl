<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Lost password</title></head>
<body>
<h1>Lost password</h1>
<form method="post" action="/vip/findpwd_submitEMail">
  <label>E-mail <input name="email"></label> <button type="submit">Send me a link</button>
</form>
</body>
</html>
