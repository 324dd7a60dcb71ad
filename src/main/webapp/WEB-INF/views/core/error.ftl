<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Error</title></head>
<body>
<h1>Error</h1>
<p>The request could not be completed.</p>
<#if actionErrors?? && actionErrors?size gt 0><ul><#list actionErrors as e><li>${e}</li></#list></ul></#if>
<p><a href="/admin/index">Home</a></p>
</body>
</html>
