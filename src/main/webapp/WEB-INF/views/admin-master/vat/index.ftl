<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>增值税发票</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/admin/vat_index">VAT invoices</a> - <a href="/admin/vat_add">New invoice</a></p>
<h1>增值税发票</h1>
<form action="/admin/vat_index" method="get">
  Invoice no. <input name="vat.invoiceNo" value="${(vat.invoiceNo)!}">
  Customer <input name="vat.customerName" value="${(vat.customerName)!}">
  <button type="submit">Search</button>
</form>
<table border="1">
  <tr><th>Invoice no.</th><th>Date</th><th>Customer</th><th>Amount</th><th>Tax</th><th>Total</th><th></th></tr>
  <#list (pages.list)![] as v>
  <tr><td><a href="/admin/vat_show?id=${v.id?c}">${v.invoiceNo!}</a></td><td>${(v.invoiceDate?string('yyyy-MM-dd'))!}</td>
    <td>${(v.customer.fullName)!}</td><td>${v.sum!}</td><td>${v.tax!}</td><td>${v.taxSum!}</td>
    <td><form action="/admin/vat_destroy" method="post"><input type="hidden" name="id" value="${v.id?c}"><button type="submit">Delete</button></form></td></tr>
  </#list>
</table>
<p>${(pages.count)!0} invoices, page ${(pages.pageNo)!1}
<#if (pages.pageNo!1) gt 1><a href="/admin/vat_index?pageNo=${pages.pageNo - 1}&amp;vat.invoiceNo=${(vat.invoiceNo)!}">Previous</a></#if>
<#if ((pages.pageNo!1) * (pages.pageSize!20)) lt (pages.count!0)><a href="/admin/vat_index?pageNo=${pages.pageNo + 1}&amp;vat.invoiceNo=${(vat.invoiceNo)!}">Next</a></#if></p>
</body>
</html>
