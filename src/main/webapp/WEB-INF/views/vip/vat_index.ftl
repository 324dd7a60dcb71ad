<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>VAT invoices</title></head>
<body>
<#include "_nav.ftl">
<h1>VAT invoices</h1>
<table border="1">
<tr><th>Invoice No.</th><th>Date</th><th>Customer</th><th>Amount</th><th>Tax</th><th>Total</th></tr>
<#if pages?? && pages.list??><#list pages.list as v>
<tr><td><a href="/vip/vat_show?id=${v.id?c}">${v.invoiceNo!}</a></td><td>${(v.invoiceDate?string("yyyy-MM-dd"))!}</td>
<td>${v.customerName!}</td><td>${v.sum!}</td><td>${v.tax!}</td><td>${v.taxSum!}</td></tr>
</#list></#if>
</table>
<#include "_pages.ftl">
</body>
</html>
