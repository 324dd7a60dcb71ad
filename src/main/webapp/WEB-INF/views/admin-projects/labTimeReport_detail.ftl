<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>时间报告</title></head>
<body>
<#include "_labNav.ftl">
<h1>${(user.name)!} ${(labTimeReport.reportDate?string("yyyy-MM-dd"))!} 的时间报告</h1>
<table border="1">
<tr><th>编号</th><th>时间</th><th>工时</th><th>项目</th><th>工作内容</th></tr>
<#list labTimeReports![] as r>
<tr><td>${r.timeReportNo!}</td><td>${(r.startTime?string("HH:mm"))!}-${(r.endTime?string("HH:mm"))!}</td><td>${r.totalTime!}</td>
<td>${(r.labProject.projectName)!r.projectName!}</td><td>${r.workContent!}</td></tr>
</#list>
</table>
<#if labTimeReport?? && labTimeReport.reportDate??>
<#assign q = "labTimeReport.createById=" + labTimeReport.createById?c + "&amp;labTimeReport.reportDate=" + labTimeReport.reportDate?string("yyyy-MM-dd")>
<p><#if labTimeReport.hasEditRight><a href="/admin/labTimeReport_edit?${q}">修改</a></#if>
<#if labTimeReport.hasDeleteRight><a href="/admin/labTimeReport_delete?${q}">删除</a></#if></p>
</#if>
</body>
</html>
