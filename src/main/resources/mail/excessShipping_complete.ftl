<html><head><meta charset="UTF-8"></head><body>
<p>超期超额发货 - 你的超期超额发货申请已审批完成。</p>
<table border="1">
  <tr><th>申请编号</th><td>${(excessShipping.cogobuyNo)!}</td></tr>
  <tr><th>客户</th><td>${(excessShipping.customerCode)!} ${(excessShipping.customerShortName)!}</td></tr>
  <tr><th>账套 / 币种</th><td>${(excessShipping.ledger)!} / ${(excessShipping.currencyName)!}</td></tr>
  <tr><th>业务员</th><td>${(excessShipping.personName)!}</td></tr>
  <tr><th>说明</th><td>${(excessShipping.remark)!}</td></tr>
  <tr><th>申请人</th><td>${(excessShipping.createUserName)!} ${(excessShipping.createTime?datetime)!}</td></tr>
</table>
<p><a href="${admin_host!}/approval/excessShipping_show?esMain.id=${(excessShipping.id?c)!}">${admin_host!}/approval/excessShipping_show?esMain.id=${(excessShipping.id?c)!}</a></p>
</body></html>
