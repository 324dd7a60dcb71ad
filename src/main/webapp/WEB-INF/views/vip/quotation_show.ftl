<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Quotation</title></head>
<body>
<#include "_nav.ftl">
<#if quotation?? && quotation.id??>
<h1>Quotation ${quotation.code!}</h1>
<p>Created ${(quotation.createTime?string("yyyy-MM-dd"))!}, valid until ${(quotation.validDate?string("yyyy-MM-dd"))!},
currency ${quotation.currency!}, shipping ${quotation.shippingType!}, payment ${quotation.payType!}, order ${quotation.saleOrderNo!}</p>
<p>Remarks: ${quotation.remarks!}</p>
<table border="1">
<tr><th>Row</th><th>Part No.</th><th>Name</th><th>Quantity</th><th>Unit</th><th>Unit price</th><th>Expected</th></tr>
<#list quotation.TQuotationDetails![] as d>
<tr><td>${d.rowNo!}</td><td>${d.inventoryCode!}</td><td>${d.inventoryName!}</td><td>${d.quantity!}</td><td>${d.unit!}</td>
<td>${d.unitPrice!}</td><td>${(d.expectDate?string("yyyy-MM-dd"))!}</td></tr>
</#list>
</table>
<p><a href="/vip/order_add?quotationId=${quotation.id?c}">Place an order from this quotation</a></p>
<p>Link: ${href!}</p>
<#else><p>No such quotation.</p></#if>
</body>
</html>
