<html><head><meta charset="UTF-8"></head><body>
<p>${msg!}</p>
<table border="1">
  <tr><th>申请编号</th><td>${(erpOperateApproval.cogobuyNo)!}</td></tr>
  <tr><th>标题</th><td>${(erpOperateApproval.title)!}</td></tr>
  <tr><th>ERP账号</th><td>${(erpOperateApproval.erpNumber)!}</td></tr>
  <tr><th>说明</th><td>${(erpOperateApproval.remark)!}</td></tr>
  <tr><th>申请人</th><td>${(erpOperateApproval.createUserName)!} ${(erpOperateApproval.deptName)!}</td></tr>
  <tr><th>申请时间</th><td>${(erpOperateApproval.createTime?datetime)!}</td></tr>
</table>
<p><a href="${admin_host!}/approval/erpOperate_show?erpOperateApproval.id=${(erpOperateApproval.id?c)!}">${admin_host!}/approval/erpOperate_show?erpOperateApproval.id=${(erpOperateApproval.id?c)!}</a></p>
</body></html>
