<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Agreement</title></head>
<body>
<h1>Registration agreement</h1>
<p>By registering you agree to the terms of use of the customer portal.</p>
<p><a href="/vip/register_register">Register</a></p>
</body>
</html>
