<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>项目预算</title></head>
<body>
<#include "_labNav.ftl">
<#if labProjectData??>
<h1>${labProjectData.projectName!} 已批预算汇总（计划 ${labProjectData.planAmt!}）</h1>
<h2>按申请人</h2><table border="1"><#list (labProjectData.budgetSumByPerson!{})?keys as k><tr><td>${k}</td><td>${labProjectData.budgetSumByPerson[k]}</td></tr></#list></table>
<h2>按类型</h2><table border="1"><#list (labProjectData.budgetSumByType!{})?keys as k><tr><td>${k}</td><td>${labProjectData.budgetSumByType[k]}</td></tr></#list></table>
<#else><p>没有查看权限。</p></#if>
</body>
</html>
