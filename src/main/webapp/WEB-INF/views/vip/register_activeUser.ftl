<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Activation</title></head>
<body>
<h1>Account activation</h1>
<#if registerStatus?? && registerStatus == "1"><p>Your account ${email!} is active.</p><#else><p>The activation link is not valid.</p></#if>
<p><a href="/vip/index">Customer portal</a></p>
</body>
</html>
