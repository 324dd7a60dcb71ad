<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Quotation ${(salesQuotation.code)!}</title></head>
<body>
<p><a href="/approval/salesInquiry_index">Inquiries</a></p>
<#if salesQuotation??>
<h1>Quotation ${(salesQuotation.code)!}</h1>
<p>Customer ${(salesQuotation.customerName)!} - currency ${(salesQuotation.currency.currencyName)!} - shipping ${(salesQuotation.shippingType.shippingName)!}
 - supplier ${(salesQuotation.supplierInfo.fullName)!} - pay ${(salesQuotation.payType)!} - valid until ${(salesQuotation.validDate?string("yyyy-MM-dd"))!}</p>
<table>
  <tr><th>#</th><th>Inventory</th><th>Name</th><th>Qty</th><th>Unit</th><th>Unit price</th><th>Dispatch days</th></tr>
  <#list (salesQuotation.salesQuotationDetails)![] as d>
  <tr><td>${d.rowNo!}</td><td>${d.inventoryCode!}</td><td>${d.inventoryName!}</td><td>${d.quantity!}</td><td>${d.unit!}</td><td>${d.unitPrice!}</td><td>${d.dispatchDay!}</td></tr>
  </#list>
</table>
<p><a href="/approval/salesInquiry_addQuotation?salesQuotationId=${salesQuotation.id}">Edit</a> - <a href="/approval/salesInquiry_exportQuotation?salesQuotationId=${salesQuotation.id}">Export</a></p>
<#else><p>No such quotation.</p></#if>
</body>
</html>
