<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Price confirmation</title></head>
<body>
<#include "/WEB-INF/views/admin-customs/nav.ftl">
<h1>Price confirmation</h1>
<form method="get" action="/admin/customsApply_customPriceConfirmList">Product line <input name="productLineSearch" value="${productLineSearch!}">
 Applicant <input name="serviceSearch" value="${serviceSearch!}"> <input type="submit" value="Search"></form>
<form method="post" action="/admin/customsApply_confirmCustomPrice">
<table border="1">
<tr><th></th><th>Apply</th><th>Inventory code</th><th>Product line</th><th>Quantity</th><th>Cost</th><th>Unit price (table)</th><th>Confirmed</th><th>Applicant</th></tr>
<#list customsApplyDetails![] as d>
<tr><td>${d.id?c}</td><td><#if d.customsApply??>${d.customsApply.serialNumber!}</#if></td><td>${d.inventoryCode!}</td><td>${d.productLine!}</td>
<td>${d.quantity!}</td><td>${d.cost!}</td><td><#if d.customsPrice??>${d.customsPrice.unitPrice!}</#if></td><td>${d.isPriceConfirm!} ${d.confirmPrice!}</td><td>${d.createUserName!}</td></tr>
</#list>
</table>
<p>Detail ids to confirm (comma separated) <input name="priceConfirmId"> <input type="submit" value="Confirm prices"></p>
</form>
</body>
</html>
