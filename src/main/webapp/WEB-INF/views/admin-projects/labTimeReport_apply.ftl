<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>填写时间报告</title></head>
<body>
<#include "_labNav.ftl">
<h1>填写时间报告</h1>
<p>报告人：${(currentUser.name)!}</p>
<#-- entry 0 carries the report date; the entries start at 1 (start/end as "yyyy-MM-dd HH:mm") -->
<form method="post" action="/admin/labTimeReport_create">
<p><label>日期 <input name="labTimeReports[0].reportDate" placeholder="yyyy-MM-dd"></label></p>
<#list 1..3 as i>
<p>项目编号(id) <input name="labTimeReports[${i}].projectId"> 项目名称 <input name="labTimeReports[${i}].projectName">
开始 <input name="labTimeReports[${i}].startTimeStr" placeholder="yyyy-MM-dd HH:mm">
结束 <input name="labTimeReports[${i}].endTimeStr" placeholder="yyyy-MM-dd HH:mm">
内容 <input name="labTimeReports[${i}].workContent"></p>
</#list>
<button type="submit">保存</button>
</form>
</body>
</html>
