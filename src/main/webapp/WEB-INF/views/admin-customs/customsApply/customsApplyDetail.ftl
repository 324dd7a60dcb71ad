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
 Code <input name="customsApplyDetail.inventoryCode" value="${d.inventoryCode!}" size="10"> Name <input name="customsApplyDetail.inventoryName" value="${d.inventoryName!}" size="10">
 Sales <input name="customsApplyDetail.personName" value="${d.personName!}" size="6"> Dept <input name="customsApplyDetail.departmentName" value="${d.departmentName!}" size="6">
 Control <input name="customsApplyDetail.isControl" value="${(d.isControl?c)!}" size="2">
 Qty <input name="customsApplyDetail.quantity" value="${(d.quantity?c)!}" size="6"> Price <input name="customsApplyDetail.cost" value="${(d.cost?c)!}" size="6">
 Amount <input name="customsApplyDetail.amount" value="${(d.amount?c)!}" size="8"> Country <input name="customsApplyDetail.sourceArea" value="${d.sourceArea!}" size="6">
 Boxes <input name="customsApplyDetail.packageNum" value="${(d.packageNum?c)!}" size="3"> Gross <input name="customsApplyDetail.grossWeight" value="${(d.grossWeight?c)!}" size="4">
 Net <input name="customsApplyDetail.netWeight" value="${(d.netWeight?c)!}" size="4"> Customer <input name="customsApplyDetail.customerName" value="${d.customerName!}" size="8">
 Elno <input name="customsApplyDetail.elno" value="${d.elno!}" size="6"> Remark <input name="customsApplyDetail.remark" value="${d.remark!}" size="8">
 <input type="submit" value="Update"></form>
 <a href="/admin/customsApply_deleteApplyDetail?customsApplyDetailId=${d.id?c}">Delete</a></td></tr>
</#list>
</table>
</body>
</html>
