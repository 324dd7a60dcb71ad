<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>项目工时统计</title></head>
<body>
<#include "_labNav.ftl">
<h1>项目工时统计</h1>
<form method="get" action="/admin/labTimeReport_distribute">
  <input type="hidden" name="labTimeReportSearch.searchType" value="${(labTimeReportSearch.searchType)!}">
<#include "_labTimeSearch.ftl">
  <button type="submit">查询</button>
</form>
<form method="get" action="/admin/labTimeReport_createwbDistribute"><#include "_labTimeSearch.ftl"><button type="submit">导出</button></form>
<table border="1">
<tr><th>项目</th><th>工时</th></tr>
<#list (pages.list)![] as r><tr><td><#if r.projectId??><a href="/admin/labProject_labProjectTimeList?labProject.projectId=${r.projectId?c}">${r.projectName!}</a></#if></td><td>${r.totalTime!}</td></tr></#list>
</table>
<#include "_pages.ftl">
</body>
</html>
