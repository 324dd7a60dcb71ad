<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>修改项目</title></head>
<body>
<#include "_labNav.ftl">
<h1>修改实验项目 ${(labProjectData.projectNo)!}</h1>
<#if labProjectData??>
<p>当前成员：<#list labProjectData.members![] as m>${m.userName!} (${m.userMail!}, 类型 ${m.memberType!})<#sep>, </#list></p>
<form method="post" action="/admin/labProject_update">
<#include "_labProjectForm.ftl">
<button type="submit">保存</button>
</form>
<#else><p>没有查看权限。</p></#if>
</body>
</html>
