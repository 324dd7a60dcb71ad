<html><head><meta charset="UTF-8"></head><body>
<p>${msg!}</p>
<table border="1">
  <tr><th>申请编号</th><td>${(dimissionApproval.cogobuyNo)!}</td></tr>
  <tr><th>申请人</th><td>${(dimissionApproval.createUserName)!} ${(dimissionApproval.deptName)!}</td></tr>
  <tr><th>申请时间</th><td>${(dimissionApproval.createTime?datetime)!}</td></tr>
</table>
<p><a href="${admin_host!}/approval/dimission_show?dimissionApproval.id=${(dimissionApproval.id?c)!}">${admin_host!}/approval/dimission_show?dimissionApproval.id=${(dimissionApproval.id?c)!}</a></p>
</body></html>
