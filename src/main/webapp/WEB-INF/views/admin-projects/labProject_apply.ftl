<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>申请项目</title></head>
<body>
<#include "_labNav.ftl">
<h1>申请实验项目</h1>
<p>申请人：${(currentUser.name)!} (${(currentUser.dept)!})</p>
<form method="post" action="/admin/labProject_create">
<#include "_labProjectForm.ftl">
<button type="submit">提交申请</button>
</form>
</body>
</html>
