<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Customs</title></head>
<body>
<#include "/WEB-INF/views/admin-customs/nav.ftl">
<h1>Customs</h1>
</body>
</html>
