<html><head><meta charset="UTF-8"></head><body>
<p>${msg!}</p>
<table border="1">
  <tr><th>申请编号</th><td>${(employeeApproval.cogobuyNo)!}</td></tr>
  <tr><th>部门</th><td>${(employeeApproval.approvalDept)!}</td></tr>
  <tr><th>职位</th><td>${(employeeApproval.positionName)!} ${(employeeApproval.nature)!} ${(employeeApproval.level)!}</td></tr>
  <tr><th>申请人</th><td>${(employeeApproval.createUserName)!}</td></tr>
  <tr><th>申请时间</th><td>${(employeeApproval.createTime?datetime)!}</td></tr>
</table>
<p><a href="${admin_host!}/hrEmp/employee_show?employeeApproval.id=${(employeeApproval.id?c)!}">${admin_host!}/hrEmp/employee_show?employeeApproval.id=${(employeeApproval.id?c)!}</a></p>
</body></html>
