<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Customs apply execution</title></head>
<body>
<#include "/WEB-INF/views/admin-customs/nav.ftl">
<h1>Customs apply execution</h1>
<#if exchange??><p>Exchange rate of the month: ${exchange.exchange!}</p></#if>
<form method="get" action="/admin/customsApply_customApplyCollectList">
Ledger <input name="customsApply.ledger" value="${customsApply.ledger!}"> Transfer no <input name="customsApply.transferNo" value="${customsApply.transferNo!}">
 Import company <select name="customsApplyDetail.importCompany.id"><option value="">all</option><#list importCompanyList![] as c><#if c??><option value="${c.id?c}">${c.name!}</option></#if></#list></select>
 <input type="submit" value="Search"> <input type="submit" value="Export" formaction="/admin/customsApply_customApplyCollectListExport">
</form>
<form method="post" action="/admin/customsApply_customsOrder">
<p>Broker <select name="customsOrder.customsBroker.id"><#list customsBrokerList![] as b><option value="${b.id?c}">${b.name!}</option></#list></select>
 Company <select name="customsOrder.companyName"><#list exportCompanyList![] as c><option>${c.name!}</option></#list></select>
 Exchange <input name="customsOrder.exchange" value="<#if exchange??>${exchange.exchange!}</#if>"> Date <input name="customsOrder.createTime"></p>
<table border="1">
<tr><th>Declare</th><th>Apply</th><th>Ledger</th><th>Inventory code</th><th>Customs name</th><th>Quantity</th><th>Cost</th><th>Amount</th><th>Unit price</th><th>Gross weight</th><th>Import company</th><th>Controlled</th></tr>
<#list customsApplyDetails![] as d>
<tr><td><input type="checkbox" name="customsApplyDetails[${d_index}].id" value="${d.id?c}"></td><td><#if d.customsApply??>${d.customsApply.serialNumber!}</#if></td>
<td>${d.ledger!}</td><td>${d.inventoryCode!}</td><td>${d.customsName!}</td><td>${d.quantity!}</td><td>${d.cost!}</td><td>${d.amount!}</td>
<td><input name="customsApplyDetails[${d_index}].unitPrice" value="${d.unitPrice!}" size="6"></td><td>${d.grossWeight!}</td>
<td><#if d.importCompany??>${d.importCompany.name!}</#if></td><td>${d.isControl!}</td></tr>
</#list>
</table>
<p><input type="submit" value="Create customs order"></p>
</form>
<form method="post" action="/admin/customsApply_uploadCustoms" enctype="multipart/form-data">Upload customs Excel <input type="file" name="excel" onchange="this.form.fileName.value=this.value.split(/[\\/]/).pop()"><input type="hidden" name="fileName"> <input type="submit" value="Upload"></form>
</body>
</html>
