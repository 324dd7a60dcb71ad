<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>修改时间报告</title></head>
<body>
<#include "_labNav.ftl">
<#assign day = (labTimeReport.reportDate?string("yyyy-MM-dd"))!"">
<h1>修改 ${(user.name)!} ${day} 的时间报告</h1>
<form method="post" action="/admin/labTimeReport_update">
<p><input type="hidden" name="labTimeReports[0].reportDate" value="${day}"></p>
<#list labTimeReports![] as r>
<#assign i = r?index + 1>
<p>项目(id) <input name="labTimeReports[${i}].projectId" value="${(r.projectId?c)!}"> 项目名称 <input name="labTimeReports[${i}].projectName" value="${r.projectName!}">
开始 <input name="labTimeReports[${i}].startTimeStr" value="${day} ${r.startTimeStr!}">
结束 <input name="labTimeReports[${i}].endTimeStr" value="${day} ${r.endTimeStr!}">
内容 <input name="labTimeReports[${i}].workContent" value="${r.workContent!}"></p>
</#list>
<button type="submit">保存</button>
</form>
</body>
</html>
