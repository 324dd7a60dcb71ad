<html><head><meta charset="UTF-8"></head><body>
<p>${msg!}</p>
<table border="1">
  <tr><th>申请编号</th><td>${(edpPortalApproval.cogobuyNo)!}</td></tr>
  <tr><th>标题</th><td>${(edpPortalApproval.title)!}</td></tr>
  <tr><th>产品线 / 账套</th><td>${(edpPortalApproval.productLine)!} / ${(edpPortalApproval.ledger)!}</td></tr>
  <tr><th>角色</th><td>${(edpPortalApproval.roles)!}</td></tr>
  <tr><th>申请人</th><td>${(edpPortalApproval.createUserName)!} ${(edpPortalApproval.deptName)!}</td></tr>
  <tr><th>申请时间</th><td>${(edpPortalApproval.createTime?datetime)!}</td></tr>
</table>
<p><a href="${admin_host!}/approval/edpPortal_show?edpPortalApproval.id=${(edpPortalApproval.id?c)!}">${admin_host!}/approval/edpPortal_show?edpPortalApproval.id=${(edpPortalApproval.id?c)!}</a></p>
</body></html>
