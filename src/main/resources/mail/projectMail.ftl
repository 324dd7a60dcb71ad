<html><head><meta charset="UTF-8"></head><body>
<p><#if mailType?? && mailType == 4>定期提醒：请关注项目的进展并及时更新。<#else>项目「${(project.name)!}」有更新。</#if></p>
<table border="1">
  <tr><th>项目</th><td>${(project.projectNo)!} ${(project.name)!}</td></tr>
  <tr><th>负责人</th><td>${(project.personChargeTUser.name)!}</td></tr>
  <tr><th>发起人</th><td>${(operator.name)!}</td></tr>
  <tr><th>开始时间</th><td>${(project.startTime?date)!}</td></tr>
  <tr><th>进度</th><td>${(project.progress)!}%</td></tr>
  <tr><th>最新备注</th><td>${(premark.remark)!}</td></tr>
</table>
<p><a href="${admin_host}/admin/project_detail?id=${(project.id?c)!}">${admin_host}/admin/project_detail?id=${(project.id?c)!}</a></p>
</body></html>
