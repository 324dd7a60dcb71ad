<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Lost password</title></head>
<body>
<h1>Lost password</h1>
<#if lossPasswordStatus?? && lossPasswordStatus == "2"><p>We sent a link to ${email!}; it is valid for 30 minutes.</p>
<#elseif lossPasswordStatus?? && lossPasswordStatus == "3"><p>The link has expired or is not valid.</p>
<#else><p>No account with that e-mail.</p></#if>
<p><a href="/vip/findpwd_findpwd">Try again</a></p>
</body>
</html>
