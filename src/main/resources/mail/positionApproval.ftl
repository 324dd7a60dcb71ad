<html><head><meta charset="UTF-8"></head><body>
<p>${msg!}</p>
<table border="1">
  <tr><th>申请编号</th><td>${(positionApproval.cogobuyNo)!}</td></tr>
  <tr><th>部门</th><td>${(positionApproval.dept)!}</td></tr>
  <tr><th>职位</th><td>${(positionApproval.positionName)!} ${(positionApproval.type)!} ${(positionApproval.nature)!} ${(positionApproval.level)!}</td></tr>
  <tr><th>人数 / 到岗时间</th><td>${(positionApproval.quantity)!} / ${(positionApproval.needTime?date)!}</td></tr>
  <tr><th>工作地点</th><td>${(positionApproval.workPlace)!}</td></tr>
  <tr><th>申请人</th><td>${(positionApproval.createUserName)!}</td></tr>
  <tr><th>申请时间</th><td>${(positionApproval.createTime?datetime)!}</td></tr>
</table>
<p><a href="${admin_host!}/hrEmp/position_show?positionApproval.id=${(positionApproval.id?c)!}">${admin_host!}/hrEmp/position_show?positionApproval.id=${(positionApproval.id?c)!}</a></p>
</body></html>
