<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>发货单详细</title></head>
<body>
<p><a href="/admin/invoice_index">发货单列表</a></p>
<#if dispatch??>
<h2>发货单 ${dispatch.dispatchNumber!}</h2>
<p>客户 ${(dispatch.TCustomer.fullName)!} / 日期 ${(dispatch.dispatchDate?string('yyyy-MM-dd'))!} / 币种 ${(dispatch.TCurrency.currencyName)!} / 金额 ${dispatch.sum!}</p>
<table border="1">
  <tr><th>订单号</th><th>料号</th><th>品名</th><th>数量</th><th>单价</th><th>价税合计</th></tr>
  <#list dispatch.TDispatchDetails![] as d>
  <tr><td>${d.orderNo!}</td><td>${d.inventoryCode!}</td><td>${d.inventoryName!}</td><td>${d.quantity!}</td><td>${d.unitPrice!}</td><td>${d.taxSum!}</td></tr>
  </#list>
</table>
<#else>
<p>发货单不存在或无权查看。</p>
</#if>
</body>
</html>
