<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Inquiry</title></head>
<body>
<#include "_nav.ftl">
<#if inquiry??>
<h1>Inquiry ${inquiry.code!}</h1>
<p>Created ${(inquiry.createTime?string("yyyy-MM-dd HH:mm"))!}, status ${inquiry.status!}, reply ${inquiry.replyStatus!}, quotation ${inquiry.quotationCode!}</p>
<p>Remarks: ${inquiry.remarks!}</p>
<table border="1">
<tr><th>Part No.</th><th>Name</th><th>Quantity</th><th>Expected date</th></tr>
<#list inquiry.TInquiryDetails![] as d>
<tr><td>${d.inventoryCode!}</td><td>${(d.TInventory.cinvName)!}</td><td>${d.quantity!}</td><td>${(d.expectDate?string("yyyy-MM-dd"))!}</td></tr>
</#list>
</table>
<p><a href="/vip/inquiry_add?id=${inquiry.id?c}">Inquire again</a></p>
<#else><p>No such inquiry.</p></#if>
</body>
</html>
