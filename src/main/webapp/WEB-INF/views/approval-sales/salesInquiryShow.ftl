<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Inquiry ${(salesInquiry.code)!}</title></head>
<body>
<p><a href="/approval/salesInquiry_index">Inquiries</a></p>
<#if salesInquiry??>
<h1>Inquiry ${(salesInquiry.code)!}</h1>
<p>Customer ${(salesInquiry.customerName)!} - currency ${(salesInquiry.currency.currencyName)!} - shipping ${(salesInquiry.shippingType.shippingName)!}
 - by ${(salesInquiry.user.name)!} - ${(salesInquiry.remarks)!} - quotation ${(salesInquiry.quotationCode)!}</p>
<form action="/approval/salesInquiry_approval" method="post">
  <input type="hidden" name="id" value="${salesInquiry.id}">
  <table>
    <tr><th>Inventory</th><th>Class</th><th>Status</th><th>PM unit price</th><th>Dispatch days</th><th>Answered by</th></tr>
    <#list (salesInquiry.salesInquiryDetails)![] as d>
    <tr><td>${d.inventoryCode!}<input type="hidden" name="salesInquiryDetails[${d?index}].id" value="${d.id}"></td><td>${(d.inventoryClass.name)!}</td><td>${d.status!}</td>
        <td><input name="salesInquiryDetails[${d?index}].pmUnitPrice" value="${d.pmUnitPrice!}"></td>
        <td><input name="salesInquiryDetails[${d?index}].dispatchDay" value="${d.dispatchDay!}"></td><td>${(d.approvalUser.name)!}</td></tr>
    </#list>
  </table>
  <#if roleCode! == "pm"><input type="submit" value="Answer"></#if>
</form>
<p><a href="/approval/salesInquiry_addQuotation?id=${salesInquiry.id}">Quote</a></p>
<#else><p>No such inquiry for you.</p></#if>
</body>
</html>
