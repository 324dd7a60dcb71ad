<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>New password</title></head>
<body>
<h1>New password</h1>
<#if lossPasswordStatus?? && lossPasswordStatus == "1"><p>Your password was changed.</p><#else><p>The password was not changed.</p></#if>
</body>
</html>
