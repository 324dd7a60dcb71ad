<html><head><meta charset="UTF-8"></head><body>
<p>${msg!}</p>
<table border="1">
  <tr><th>申请编号</th><td>${(hrCardApproval.cogobuyNo)!}</td></tr>
  <tr><th>申请人</th><td>${(hrCardApproval.createUserName)!} ${(hrCardApproval.deptName)!}</td></tr>
  <tr><th>申请时间</th><td>${(hrCardApproval.createTime?datetime)!}</td></tr>
</table>
<p><a href="${admin_host!}/approval/hrCard_show?hrCardApproval.id=${(hrCardApproval.id?c)!}">${admin_host!}/approval/hrCard_show?hrCardApproval.id=${(hrCardApproval.id?c)!}</a></p>
</body></html>
