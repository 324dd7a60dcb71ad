<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Order</title></head>
<body>
<#include "_nav.ftl">
<#if salesOrder?? && salesOrder.id??>
<h1>Order ${salesOrder.salesOrderNo!}</h1>
<p>PO ${salesOrder.purchaseOrderNo!}, ${salesOrder.customerFullName!}, currency ${salesOrder.currencyName!}, total ${salesOrder.totalTaxSum!}</p>
<table border="1">
<tr><th>Row</th><th>Part No.</th><th>Name</th><th>Quantity</th><th>Unit price incl. tax</th><th>Total</th></tr>
<#list salesOrder.orderDetails![] as d>
<tr><td>${d.rowNo!}</td><td>${d.inventoryCode!}</td><td>${d.inventoryName!}</td><td>${d.quantity!}</td><td>${d.taxUnitPrice!}</td><td>${d.taxSum!}</td></tr>
</#list>
</table>
<#elseif order??>
<h1>Order ${order.saleOrderNo!}</h1>
<p>Portal No. ${order.cogoOrderNo!}, currency ${order.currency!}, total ${order.totalTaxSum!}, made by ${order.maker!}</p>
<table border="1">
<tr><th>Row</th><th>Part No.</th><th>Name</th><th>Quantity</th><th>Unit price</th><th>Total</th></tr>
<#list order.TOrderDetails![] as d>
<tr><td>${d.rowNo!}</td><td>${d.partNo!}</td><td>${d.partName!}</td><td>${d.quantity!}</td><td>${d.unitPrice!}</td><td>${d.taxSum!}</td></tr>
</#list>
</table>
<#else><p>No such order.</p></#if>
</body>
</html>
