<html><head><meta charset="UTF-8"></head><body>
<p>${msg!}</p>
<table border="1">
  <tr><th>项目</th><td>${(labProject.projectNo)!} ${(labProject.projectName)!}</td></tr>
  <tr><th>部门</th><td>${(labProject.projectDept)!}</td></tr>
  <tr><th>起止</th><td>${(labProject.startDate?date)!} - ${(labProject.endDate?date)!}</td></tr>
  <tr><th>描述</th><td>${(labProject.description)!}</td></tr>
  <tr><th>申请人</th><td>${(labProject.createByName)!}</td></tr>
</table>
<p><a href="${admin_host!}/admin/labProject_get?labProject.projectId=${(labProject.projectId?c)!}">${admin_host!}/admin/labProject_get?labProject.projectId=${(labProject.projectId?c)!}</a></p>
</body></html>
