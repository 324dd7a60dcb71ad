<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Customs order details</title></head>
<body>
<#include "/WEB-INF/views/admin-customs/nav.ftl">
<h1>Customs order details</h1>
<table border="1">
<tr><th>Inventory code</th><th>Customs name</th><th>Quantity</th><th>Unit price</th><th>Customs amount</th><th>RMB</th><th>Impost</th><th>VAT</th><th>Agency fee</th><th>Total tax</th><th></th></tr>
<#list customsApplyDetails![] as d>
<tr><td>${d.inventoryCode!}</td><td>${d.customsName!}</td><td>${d.quantity!}</td><td>${d.unitPrice!}</td><td>${d.customsAmount!}</td><td>${d.customsAmountRMB!}</td>
<td>${d.impost!}</td><td>${d.addedTax!}</td><td>${d.agencyFee!}</td><td>${d.taxDuesTotal!}</td>
<td><#if d.customsOrder??><a href="/admin/customsApply_cancel?customsApplyDetailId=${d.id?c}&amp;customsOrderId=${d.customsOrder.id?c}">Cancel</a></#if></td></tr>
</#list>
</table>
</body>
</html>
