<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Customs apply details</title></head>
<body>
<#include "/WEB-INF/views/admin-customs/nav.ftl">
<h1>Customs apply details</h1>
<table border="1">
<tr><th>Id</th><th>Inventory code</th><th>Name</th><th>Quantity</th><th>Unit price</th><th>Price table</th><th>Amount</th><th>Country</th><th>Customer</th><th>Declared</th><th></th></tr>
<#list customsApplyDetails![] as d>
<tr><td>${d.id?c}</td><td>${d.inventoryCode!}</td><td>${d.inventoryName!}</td><td>${d.quantity!}</td><td>${d.unitPrice!}</td>
<td><#if d.customsPrice??>${d.customsPrice.unitPrice!}</#if></td><td>${d.amount!}</td><td>${d.sourceArea!}</td><td>${d.customerName!}</td>
<td>${d.isCustoms!}</td>
<td><form method="post" action="/admin/customsApply_updateApplyDetail"><input type="hidden" name="customsApplyDetail.id" value="${d.id?c}">
 Qty <input name="customsApplyDetail.quantity" value="${d.quantity!}" size="6"> Price <input name="customsApplyDetail.unitPrice" value="${d.unitPrice!}" size="6">
 <input type="submit" value="Update"></form>
 <a href="/admin/customsApply_deleteApplyDetail?customsApplyDetailId=${d.id?c}">Delete</a></td></tr>
</#list>
</table>
</body>
</html>
