<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Customer log-in</title></head>
<body>
<h1>Customer portal log-in</h1>
<p>Please log in to the customer portal<#if email?? && email?has_content> as ${email}</#if>.
The portal reads the log-in cookies vipUserId and vipPassword set by the customer web site.</p>
<#if url?? && url?has_content><p>Requested page: ${url}</p></#if>
<p><a href="/vip/register_register">Register</a> | <a href="/vip/findpwd_findpwd">Lost password</a></p>
</body>
</html>
