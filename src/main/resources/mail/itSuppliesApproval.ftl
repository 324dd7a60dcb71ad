<html><head><meta charset="UTF-8"></head><body>
<p>${msg!}</p>
<table border="1">
  <tr><th>申请编号</th><td>${(itSuppliesApproval.cogobuyNo)!}</td></tr>
  <tr><th>标题</th><td>${(itSuppliesApproval.title)!}</td></tr>
  <tr><th>地点</th><td>${(itSuppliesApproval.place)!}</td></tr>
  <tr><th>说明</th><td>${(itSuppliesApproval.remark)!}</td></tr>
  <tr><th>申请人</th><td>${(itSuppliesApproval.createUserName)!} ${(itSuppliesApproval.deptName)!}</td></tr>
  <tr><th>申请时间</th><td>${(itSuppliesApproval.createTime?datetime)!}</td></tr>
</table>
<p><a href="${admin_host!}/approval/itSupplies_show?itSuppliesApproval.id=${(itSuppliesApproval.id?c)!}">${admin_host!}/approval/itSupplies_show?itSuppliesApproval.id=${(itSuppliesApproval.id?c)!}</a></p>
</body></html>
