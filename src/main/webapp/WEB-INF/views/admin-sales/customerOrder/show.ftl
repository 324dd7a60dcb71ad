<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>订单详细</title></head>
<body>
<p><a href="/admin/customerOrder_index">客户订单</a></p>
<#if order??>
<h2>订单 ${order.saleOrderNo!}</h2>
<p>客户 ${order.companyName!} / 币种 ${order.currency!} / 日期 ${(order.invoiceDate?string('yyyy-MM-dd'))!} / 含税金额 ${order.totalTaxSum!} / 备注 ${order.remarks!}</p>
<table border="1">
  <tr><th>行</th><th>料号</th><th>品名</th><th>数量</th><th>单价</th><th>含税金额</th><th>交期</th></tr>
  <#list order.TOrderDetails![] as d>
  <tr><td>${d.rowNo!}</td><td>${d.partNo!}</td><td>${d.partName!}</td><td>${d.quantity!}</td><td>${d.unitPrice!}</td><td>${d.taxSum!}</td><td>${(d.expectDate?string('yyyy-MM-dd'))!}</td></tr>
  </#list>
</table>
<form action="/admin/customerOrder_update" method="post"><input type="hidden" name="id" value="${order.id?c}">备注 <input name="remarks"><button type="submit">不通过</button></form>
<#else>
<p>订单不存在或无权查看。</p>
</#if>
</body>
</html>
