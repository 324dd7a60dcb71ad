<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>项目工时</title></head>
<body>
<#include "_labNav.ftl">
<#if labProjectData??>
<h1>${labProjectData.projectName!} 工时汇总（计划 ${labProjectData.planTime!} 小时）</h1>
<h2>按人员</h2><table border="1"><#list (labProjectData.timeReportSumByPerson!{})?keys as k><tr><td>${k}</td><td>${labProjectData.timeReportSumByPerson[k]}</td></tr></#list></table>
<h2>按工作内容</h2><table border="1"><#list (labProjectData.timeReportSumByWork!{})?keys as k><tr><td>${k}</td><td>${labProjectData.timeReportSumByWork[k]}</td></tr></#list></table>
<#else><p>没有查看权限。</p></#if>
</body>
</html>
