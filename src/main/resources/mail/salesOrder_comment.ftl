<html><head><meta charset="UTF-8"></head><body>
<p>订单审批 - ${(comment.user.name)!}添加了备注。</p>
<table border="1">
  <tr><th>合同编号</th><td>${(salesOrder.salesOrderNo)!}</td></tr>
  <tr><th>客户PO</th><td>${(salesOrder.purchaseOrderNo)!}</td></tr>
  <tr><th>客户</th><td>${(salesOrder.customerCode)!} ${(salesOrder.customerFullName)!}</td></tr>
  <tr><th>账套</th><td>${(salesOrder.ledger)!}</td></tr>
  <tr><th>业务员</th><td>${(salesOrder.personName)!}</td></tr>
  <tr><th>含税金额</th><td>${(salesOrder.totalTaxSum)!} ${(salesOrder.currencyName)!}</td></tr>
  <tr><th>创建人</th><td>${(salesOrder.createUserName)!} ${(salesOrder.createTime?datetime)!}</td></tr>
  <tr><th>备注</th><td>${(comment.content)!}</td></tr>
</table>
<p><a href="${admin_host!}/approval/salesOrder_show?salesOrder.id=${(salesOrder.id?c)!}">${admin_host!}/approval/salesOrder_show?salesOrder.id=${(salesOrder.id?c)!}</a></p>
</body></html>
