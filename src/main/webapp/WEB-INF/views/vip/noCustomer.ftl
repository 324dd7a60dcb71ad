<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Account not yet linked</title></head>
<body>
<h1>Your account is not yet linked to a customer</h1>
<p>${(Session.loginVipUser.email)!}: the company must be approved before the portal pages open.</p>
<p><a href="/vip/register_index">Your registration</a></p>
</body>
</html>
