<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>时间报告</title></head>
<body>
<#include "_labNav.ftl">
<h1>时间报告</h1>
<form method="get" action="/admin/labTimeReport_find">
<#include "_labTimeSearch.ftl">
  <label>工时 <input name="labTimeReportSearch.minTime" value="${(labTimeReportSearch.minTime)!}"> - <input name="labTimeReportSearch.maxTime" value="${(labTimeReportSearch.maxTime)!}"></label>
  <button type="submit">查询</button>
</form>
<form method="get" action="/admin/labTimeReport_createwbAll"><#include "_labTimeSearch.ftl"><button type="submit">导出</button></form>
<table border="1">
<tr><th>编号</th><th>日期</th><th>报告人</th><th>时间</th><th>工时</th><th>项目</th><th>工作内容</th><th></th></tr>
<#if pages?? && pages.list??><#list pages.list as r>
<tr><td>${r.timeReportNo!}</td><td>${(r.reportDate?string("yyyy-MM-dd"))!}</td><td>${r.createByName!}</td>
<td>${(r.startTime?string("HH:mm"))!}-${(r.endTime?string("HH:mm"))!}</td><td>${r.totalTime!}</td><td>${r.projectName!}</td><td>${r.workContent!}</td>
<td><#if r.reportDate?? && r.createById??><a href="/admin/labTimeReport_get?labTimeReport.createById=${r.createById?c}&amp;labTimeReport.reportDate=${r.reportDate?string("yyyy-MM-dd")}">查看</a>
<a href="/admin/labTimeReport_edit?labTimeReport.createById=${r.createById?c}&amp;labTimeReport.reportDate=${r.reportDate?string("yyyy-MM-dd")}">修改</a>
<a href="/admin/labTimeReport_delete?labTimeReport.createById=${r.createById?c}&amp;labTimeReport.reportDate=${r.reportDate?string("yyyy-MM-dd")}">删除当天</a></#if></td></tr>
</#list></#if>
</table>
<#include "_pages.ftl">
</body>
</html>
