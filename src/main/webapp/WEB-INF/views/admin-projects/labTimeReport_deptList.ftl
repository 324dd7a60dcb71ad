<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>部门时间报告</title></head>
<body>
<#include "_labNav.ftl">
<h1>部门时间报告</h1>
<form method="get" action="/admin/labTimeReport_findDept">
  <label>报告人 <input name="labTimeReportSearch.createByName" value="${(labTimeReportSearch.createByName)!}"></label>
  <label>日期 <input name="labTimeReportSearch.reportDateS" value="${(labTimeReportSearch.reportDateS)!}"> - <input name="labTimeReportSearch.reportDateE" value="${(labTimeReportSearch.reportDateE)!}"></label>
  <button type="submit">查询</button>
</form>
<table border="1">
<tr><th>日期</th><th>报告人</th><th>时间</th><th>工时</th><th>项目</th><th>工作内容</th></tr>
<#if pages?? && pages.list??><#list pages.list as r>
<tr><td>${(r.reportDate?string("yyyy-MM-dd"))!}</td><td>${r.createByName!}</td>
<td>${(r.startTime?string("HH:mm"))!}-${(r.endTime?string("HH:mm"))!}</td><td>${r.totalTime!}</td><td>${r.projectName!}</td><td>${r.workContent!}</td></tr>
</#list></#if>
</table>
<#include "_pages.ftl">
</body>
</html>
