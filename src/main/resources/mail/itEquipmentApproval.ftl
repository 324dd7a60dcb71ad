<html><head><meta charset="UTF-8"></head><body>
<p>${msg!}</p>
<table border="1">
  <tr><th>申请编号</th><td>${(itEquipmentApproval.cogobuyNo)!}</td></tr>
  <tr><th>标题</th><td>${(itEquipmentApproval.title)!}</td></tr>
  <tr><th>类型 / 设备</th><td>${(itEquipmentApproval.type)!} / ${(itEquipmentApproval.equipment)!}</td></tr>
  <tr><th>金额</th><td>${(itEquipmentApproval.sum)!}</td></tr>
  <tr><th>地点</th><td>${(itEquipmentApproval.place)!}</td></tr>
  <tr><th>说明</th><td>${(itEquipmentApproval.remark)!}</td></tr>
  <tr><th>申请人</th><td>${(itEquipmentApproval.createUserName)!} ${(itEquipmentApproval.deptName)!}</td></tr>
  <tr><th>申请时间</th><td>${(itEquipmentApproval.createTime?datetime)!}</td></tr>
</table>
<p><a href="${admin_host!}/approval/itEquiment_show?itEquipmentApproval.id=${(itEquipmentApproval.id?c)!}">${admin_host!}/approval/itEquiment_show?itEquipmentApproval.id=${(itEquipmentApproval.id?c)!}</a></p>
</body></html>
