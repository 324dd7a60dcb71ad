<html><head><meta charset="UTF-8"></head><body>
<p>${msg!}</p>
<table border="1">
  <tr><th>申请编号</th><td>${(staffEnrollingApproval.cogobuyNo)!}</td></tr>
  <tr><th>入职人员</th><td>${(staffEnrollingApproval.name)!}</td></tr>
  <tr><th>申请人</th><td>${(staffEnrollingApproval.createUserName)!} ${(staffEnrollingApproval.deptName)!}</td></tr>
  <tr><th>申请时间</th><td>${(staffEnrollingApproval.createTime?datetime)!}</td></tr>
</table>
<p><a href="${admin_host!}/approval/staffEnrolling_show?staffEnrollingApproval.id=${(staffEnrollingApproval.id?c)!}">${admin_host!}/approval/staffEnrolling_show?staffEnrollingApproval.id=${(staffEnrollingApproval.id?c)!}</a></p>
</body></html>
