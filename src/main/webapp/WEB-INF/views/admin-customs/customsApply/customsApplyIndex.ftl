<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>New customs apply</title></head>
<body>
<#include "/WEB-INF/views/admin-customs/nav.ftl">
<h1>New customs apply</h1>
<h2>Import / export companies by ledger</h2>
<table border="1">
<tr><th>Ledger</th><th>Import company</th><th>Export company</th></tr>
<#list importExportList![] as ie>
<tr><td>${ie.ledger!}</td><td><#if ie.importCompany??>${ie.importCompany.id?c} ${ie.importCompany.name!}</#if></td>
<td><#if ie.exportCompany??>${ie.exportCompany.id?c} ${ie.exportCompany.name!}</#if></td></tr>
</#list>
</table>
<form method="post" action="/admin/customsApply_customsApplyAdd">
<p>Ledger <select name="customsApply.ledger"><#list ledgerList![] as l><option>${l}</option></#list></select>
 Import company id <input name="customsApply.importCompany.id"> Export company id <input name="customsApply.exportCompany.id">
 Transfer no <input name="customsApply.transferNo"> Warehouse <input name="customsApply.warehouse"></p>
<table border="1">
<tr><th>Inventory code</th><th>Quantity</th><th>Unit price</th><th>Cost</th><th>Amount (USD)</th><th>Packages</th><th>Gross weight</th><th>Net weight</th><th>Country (crno)</th><th>Customer</th><th>Remark</th></tr>
<#list 0..4 as i>
<tr><td><input name="customsApplyDetails[${i}].inventoryCode"></td><td><input name="customsApplyDetails[${i}].quantity"></td>
<td><input name="customsApplyDetails[${i}].unitPrice"></td><td><input name="customsApplyDetails[${i}].cost"></td><td><input name="customsApplyDetails[${i}].amount"></td>
<td><input name="customsApplyDetails[${i}].packageNum"></td>
<td><input name="customsApplyDetails[${i}].grossWeight"></td><td><input name="customsApplyDetails[${i}].netWeight"></td>
<td><input name="customsApplyDetails[${i}].crno"></td><td><input name="customsApplyDetails[${i}].customerName"></td>
<td><input name="customsApplyDetails[${i}].remark"></td></tr>
</#list>
</table>
<p><input type="submit" value="Save"></p>
</form>
<p>Brand and control of an item: <a href="/admin/customsApply_findBrandAndIsControl?inventoryCode=">/admin/customsApply_findBrandAndIsControl?inventoryCode=...</a></p>
</body>
</html>
