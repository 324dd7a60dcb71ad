<html><head><meta charset="UTF-8"></head><body>
<p>${msg!}</p>
<table border="1">
  <tr><th>申请编号</th><td>${(mainInfo.serial)!}</td></tr>
  <tr><th>客户</th><td>${(mainInfo.customerCode)!} ${(mainInfo.companyName)!}</td></tr>
  <tr><th>账套</th><td>${(mainInfo.ledger)!}</td></tr>
  <tr><th>信用额度</th><td>${(mainInfo.credit)!} ${(mainInfo.currencyName)!}</td></tr>
  <tr><th>付款条件</th><td>${(mainInfo.payTypeName)!} ${(mainInfo.payTypeDate)!}</td></tr>
  <tr><th>业务员</th><td>${(mainInfo.personName)!}</td></tr>
  <tr><th>申请人</th><td>${(mainInfo.createUserName)!}</td></tr>
  <tr><th>申请时间</th><td>${(mainInfo.createTime?datetime)!}</td></tr>
</table>
<p><a href="${admin_host!}/approval/caChangeApproval_detail?mainInfo.id=${(mainInfo.id?c)!}">${admin_host!}/approval/caChangeApproval_detail?mainInfo.id=${(mainInfo.id?c)!}</a></p>
</body></html>
