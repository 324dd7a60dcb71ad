<html><head><meta charset="UTF-8"></head><body>
<p>${userName!}，您好：</p>
<p>您的订单${(order.saleOrderNo)!}已作废。</p>
<table border="1">
  <tr><th>订单号</th><td>${(order.saleOrderNo)!} ${(order.cogoOrderNo)!}</td></tr>
  <tr><th>公司</th><td>${(order.companyName)!}</td></tr>
  <tr><th>币种 / 付款方式</th><td>${(order.currency)!} / ${(order.payType)!}</td></tr>
  <tr><th>数量 / 含税金额</th><td>${(order.totalQuantity)!} / ${(order.totalTaxSum)!}</td></tr>
  <tr><th>下单时间</th><td>${(order.createTime?datetime)!}</td></tr>
<#list (order.orderDetailList)![] as d>
  <tr><th>${(d.partNo)!}</th><td>${(d.quantity)!} x ${(d.taxUnitPrice)!} = ${(d.taxSum)!}</td></tr>
</#list>
</table>
<p><a href="${orderUrl!}">${orderUrl!}</a></p>
</body></html>
