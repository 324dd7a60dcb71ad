<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Orders</title></head>
<body>
<#include "_nav.ftl">
<h1>My orders</h1>
<form method="get" action="/vip/order_index">
  <label>PO No. <input name="salesOrder.purchaseOrderNo" value="${(salesOrder.purchaseOrderNo)!}"></label>
  <label>Part No. <input name="salesOrder.inventoryCode" value="${(salesOrder.inventoryCode)!}"></label>
  <button type="submit">Search</button>
</form>
<table border="1">
<tr><th>Order No.</th><th>PO No.</th><th>Created</th><th>Currency</th><th>Total</th></tr>
<#if pages?? && pages.list??><#list pages.list as o>
<tr><td><a href="/vip/order_show?orderId=${o.id?c}">${o.salesOrderNo!}</a></td><td>${o.purchaseOrderNo!}</td>
<td>${(o.createTime?string("yyyy-MM-dd"))!}</td><td>${o.currencyName!}</td><td>${o.totalTaxSum!}</td></tr>
</#list></#if>
</table>
<#include "_pages.ftl">
</body>
</html>
