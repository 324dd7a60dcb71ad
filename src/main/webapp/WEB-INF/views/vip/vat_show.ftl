<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>VAT invoice</title></head>
<body>
<#include "_nav.ftl">
<#if vat?? && vat.id??>
<h1>VAT invoice ${vat.invoiceNo!}</h1>
<p>${(vat.invoiceDate?string("yyyy-MM-dd"))!}, ${vat.customerName!}, amount ${vat.sum!}, tax ${vat.tax!}, total ${vat.taxSum!}</p>
<table border="1">
<tr><th>Name</th><th>Model</th><th>Unit</th><th>Quantity</th><th>Unit price</th><th>Amount</th><th>Tax rate %</th><th>Tax</th></tr>
<#list vat.vatDetails![] as l><tr><td>${l.name!}</td><td>${l.model!}</td><td>${l.unit!}</td><td>${l.quantity!}</td>
<td>${l.unitPrice!}</td><td>${l.sum!}</td><td>${l.taxRate!}</td><td>${l.taxSum!}</td></tr></#list>
</table>
<#else><p>No such invoice.</p></#if>
</body>
</html>
