<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>我的工时统计</title></head>
<body>
<#include "_labNav.ftl">
<h1>我的工时统计</h1>
<p><a href="/admin/labTimeReport_distribute?labTimeReportSearch.searchType=my_date">按日期</a> |
<a href="/admin/labTimeReport_distribute?labTimeReportSearch.searchType=my_project">按项目</a> |
<a href="/admin/labTimeReport_distribute?labTimeReportSearch.searchType=charge">我负责的项目</a> |
<a href="/admin/labTimeReport_distribute?labTimeReportSearch.searchType=manage">我管理的项目</a></p>
<table border="1">
<#if (labTimeReportSearch.searchType)! == "my_project">
<tr><th>项目</th><th>工时</th></tr>
<#list (pages.list)![] as r><tr><td>${r.projectName!}</td><td>${r.totalTime!}</td></tr></#list>
<#else>
<tr><th>日期</th><th>工时</th></tr>
<#list (pages.list)![] as r><tr><td>${(r.reportDate?string("yyyy-MM-dd"))!}</td><td>${r.totalTime!}</td></tr></#list>
</#if>
</table>
<#include "_pages.ftl">
</body>
</html>
