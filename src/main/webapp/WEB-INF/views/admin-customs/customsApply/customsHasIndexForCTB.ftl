<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Declare stock transfer</title></head>
<body>
<#include "/WEB-INF/views/admin-customs/nav.ftl">
<h1>Declare stock transfer</h1>
<form method="post" action="/admin/customsApply_addCustomsHasForCTB">
<#if customsApply??><input type="hidden" name="customsApply.ledger" value="${customsApply.ledger!}"><input type="hidden" name="customsApply.transferNo" value="${customsApply.transferNo!}">
<input type="hidden" name="customsApply.docNo" value="${customsApply.docNo!}"></#if>
<p>Import / export <select name="customsApply.importCompany.id"><#list importExportList![] as ie><#if ie.importCompany??><option value="${ie.importCompany.id?c}">${ie.importCompany.name!}</option></#if></#list></select>
<select name="customsApply.exportCompany.id"><#list importExportList![] as ie><#if ie.exportCompany??><option value="${ie.exportCompany.id?c}">${ie.exportCompany.name!}</option></#if></#list></select></p>
<table border="1">
<tr><th>Inventory code</th><th>Official code</th><th>Name</th><th>Quantity</th><th>Cost</th></tr>
<#list customsApplyDetails![] as d>
<tr><td><input name="customsApplyDetails[${d_index}].inventoryCode" value="${d.inventoryCode!}"></td><td><input name="customsApplyDetails[${d_index}].offcialcInvCode" value="${d.offcialcInvCode!}"></td>
<td>${d.inventoryName!}</td><td><input name="customsApplyDetails[${d_index}].quantity" value="${d.quantity!}"></td><td><input name="customsApplyDetails[${d_index}].cost" value="${d.cost!}"></td></tr>
</#list>
</table>
<p><input type="submit" value="Save"></p>
</form>
</body>
</html>
