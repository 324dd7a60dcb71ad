<html><head><meta charset="UTF-8"></head><body>
<p>${msg!}</p>
<table border="1">
  <tr><th>申请编号</th><td>${(itProjectApproval.cogobuyNo)!}</td></tr>
  <tr><th>标题</th><td>${(itProjectApproval.title)!}</td></tr>
  <tr><th>实际金额</th><td>${(itProjectApproval.realSum)!}</td></tr>
  <tr><th>说明</th><td>${(itProjectApproval.remark)!}</td></tr>
  <tr><th>申请人</th><td>${(itProjectApproval.createUserName)!} ${(itProjectApproval.deptName)!}</td></tr>
  <tr><th>申请时间</th><td>${(itProjectApproval.createTime?datetime)!}</td></tr>
</table>
<p><a href="${admin_host!}/approval/itProject_show?itProjectApproval.id=${(itProjectApproval.id?c)!}">${admin_host!}/approval/itProject_show?itProjectApproval.id=${(itProjectApproval.id?c)!}</a></p>
</body></html>
