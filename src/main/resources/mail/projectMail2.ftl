<html><head><meta charset="UTF-8"></head><body>
<p>项目定期提醒：以下是您<#if mailType == 1>负责<#elseif mailType == 2>跟进<#else>需报告</#if>的进行中项目，请及时更新进展。</p>
<table border="1">
  <tr><th>项目</th><th>负责人</th><th>开始时间</th><th>进度</th></tr>
  <#list projects as p>
  <tr><td>${(p.projectNo)!} ${(p.name)!}</td><td>${(p.personChargeTUser.name)!}</td><td>${(p.startTime?date)!}</td><td>${(p.progress)!}%</td></tr>
  </#list>
</table>
<p><a href="${admin_host}/admin/project_find">${admin_host}/admin/project_find</a></p>
</body></html>
