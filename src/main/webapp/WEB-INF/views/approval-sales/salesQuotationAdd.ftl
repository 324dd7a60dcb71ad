<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Quotation</title></head>
<body>
<p><a href="/approval/salesInquiry_index">Inquiries</a></p>
<h1>Quotation<#if salesInquiry??> for inquiry ${(salesInquiry.code)!}</#if><#if salesQuotation??> ${(salesQuotation.code)!}</#if></h1>
<form action="/approval/salesInquiry_createQuotation" method="post">
  <#if (salesQuotation.id)??><input type="hidden" name="salesQuotation.id" value="${salesQuotation.id}"></#if>
  <#if salesInquiry??><input type="hidden" name="salesQuotation.inquiryId" value="${salesInquiry.id}"></#if>
  <p>Customer id <input name="salesQuotation.customerId" value="<#if salesInquiry??>${(salesInquiry.customerId)!}<#else>${(salesQuotation.customerId)!}</#if>">
     currency id <input name="salesQuotation.currencyId" value="<#if salesInquiry??>${(salesInquiry.currencyId)!}<#else>${(salesQuotation.currencyId)!}</#if>">
     customer name <input name="salesQuotation.customerName" value="<#if salesInquiry??>${(salesInquiry.customerName)!}<#else>${(salesQuotation.customerName)!}</#if>">
     shipping id <input name="salesQuotation.shippingTypeId" value="<#if salesInquiry??>${(salesInquiry.shippingTypeId)!}<#else>${(salesQuotation.shippingTypeId)!}</#if>"></p>
  <p>Pay type <select name="salesQuotation.payType"><#list payTypeList![] as p><option value="${p.name!}">${p.name!}</option></#list></select>
     Supplier <select name="salesQuotation.supplierId"><#list supplierList![] as s><option value="${s.id}">${s.fullName!}</option></#list></select>
     ledger <input name="salesQuotation.ledger" value="${(salesQuotation.ledger)!}"> valid days <input name="salesQuotation.validDay" value="${(salesQuotation.validDay)!}">
     remarks <input name="salesQuotation.remarks" value="${(salesQuotation.remarks)!}"></p>
  <table>
    <tr><th>#</th><th>Inventory</th><th>Name</th><th>Qty</th><th>Unit</th><th>Unit price</th><th>Dispatch days</th></tr>
    <#if salesInquiry??>
    <#list (salesInquiry.salesInquiryDetails)![] as d>
    <tr><td>${d?index + 1}<input type="hidden" name="salesQuotationDetails[${d?index}].rowNo" value="${d?index + 1}">
        <input type="hidden" name="salesQuotationDetails[${d?index}].inquiryDetailId" value="${d.id}"></td>
      <td><input name="salesQuotationDetails[${d?index}].inventoryCode" value="${d.inventoryCode!}"></td>
      <td><input name="salesQuotationDetails[${d?index}].inventoryName"></td><td><input name="salesQuotationDetails[${d?index}].quantity"></td>
      <td><input name="salesQuotationDetails[${d?index}].unit"></td><td><input name="salesQuotationDetails[${d?index}].unitPrice" value="${d.pmUnitPrice!}"></td>
      <td><input name="salesQuotationDetails[${d?index}].dispatchDay" value="${d.dispatchDay!}"></td></tr>
    </#list>
    <#else>
    <#list (salesQuotation.salesQuotationDetails)![] as d>
    <tr><td>${d.rowNo!}<input type="hidden" name="salesQuotationDetails[${d?index}].id" value="${d.id}"><input type="hidden" name="salesQuotationDetails[${d?index}].rowNo" value="${d.rowNo!}"></td>
      <td><input name="salesQuotationDetails[${d?index}].inventoryCode" value="${d.inventoryCode!}"></td>
      <td><input name="salesQuotationDetails[${d?index}].inventoryName" value="${d.inventoryName!}"></td><td><input name="salesQuotationDetails[${d?index}].quantity" value="${d.quantity!}"></td>
      <td><input name="salesQuotationDetails[${d?index}].unit" value="${d.unit!}"></td><td><input name="salesQuotationDetails[${d?index}].unitPrice" value="${d.unitPrice!}"></td>
      <td><input name="salesQuotationDetails[${d?index}].dispatchDay" value="${d.dispatchDay!}"></td></tr>
    </#list>
    </#if>
  </table>
  <input type="submit" value="Save the quotation">
</form>
</body>
</html>
