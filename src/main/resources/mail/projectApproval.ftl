<html><head><meta charset="UTF-8"></head><body>
<p>${msg!}</p>
<table border="1">
  <tr><th>申请编号</th><td>${(projectApproval.cogobuyNo)!}</td></tr>
  <tr><th>所属系统</th><td>${(projectApproval.systemName)!}</td></tr>
  <tr><th>类型 / 性质</th><td>${(projectApproval.type)!} / ${(projectApproval.nature)!}</td></tr>
  <tr><th>价值 / 比例</th><td>${(projectApproval.value)!} / ${(projectApproval.percentage)!}</td></tr>
  <tr><th>申请人</th><td>${(projectApproval.createUserName)!} ${(projectApproval.deptName)!}</td></tr>
  <tr><th>申请时间</th><td>${(projectApproval.createTime?datetime)!}</td></tr>
</table>
<p><a href="${admin_host!}/approval/project_show?projectApproval.id=${(projectApproval.id?c)!}">${admin_host!}/approval/project_show?projectApproval.id=${(projectApproval.id?c)!}</a></p>
</body></html>
