<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Customer portal</title></head>
<body>
<#include "_nav.ftl">
<h1>Welcome ${(vipUser.name)!}</h1>
<p>Valid inquiries: <a href="/vip/inquiry_index">${inquiryCount!0}</a></p>
<p>Running quotations: <a href="/vip/quotation_index">${quotationCount!0}</a></p>
<h2>Latest quoted items</h2>
<table border="1">
<tr><th>Quotation</th><th>Part No.</th><th>Name</th><th>Quantity</th><th>Unit price</th><th>Expected</th></tr>
<#list quotationDetailList![] as d>
<tr><td><a href="/vip/quotation_show?id=${(d.TQuotation.id?c)!}">${(d.TQuotation.code)!}</a></td><td>${d.inventoryCode!}</td>
<td>${d.inventoryName!}</td><td>${d.quantity!}</td><td>${d.unitPrice!}</td><td>${(d.expectDate?string("yyyy-MM-dd"))!}</td></tr>
</#list>
</table>
</body>
</html>
