<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>增值税发票</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/admin/vat_index">VAT invoices</a></p>
<#if vat??>
<h1>Invoice ${vat.invoiceNo!}</h1>
<table>
  <tr><th>Date</th><td>${(vat.invoiceDate?string('yyyy-MM-dd'))!}</td></tr>
  <tr><th>Customer</th><td>${(vat.customer.fullName)!}</td></tr>
  <tr><th>Supplier</th><td>${(vat.TSupplierInfo.fullName)!}</td></tr>
  <tr><th>Amount</th><td>${vat.sum!}</td></tr>
  <tr><th>Tax</th><td>${vat.tax!}</td></tr>
  <tr><th>Total</th><td>${vat.taxSum!}</td></tr>
  <tr><th>Remark</th><td>${vat.remark!}</td></tr>
</table>
<table border="1">
  <tr><th>Name</th><th>Model</th><th>Unit</th><th>Quantity</th><th>Unit price</th><th>Amount</th><th>Tax rate %</th><th>Tax</th></tr>
  <#list vat.vatDetails![] as d>
  <tr><td>${d.name!}</td><td>${d.model!}</td><td>${d.unit!}</td><td>${d.quantity!}</td><td>${d.unitPrice!}</td><td>${d.sum!}</td><td>${d.taxRate!}</td><td>${d.taxSum!}</td></tr>
  </#list>
</table>
<#else>
<p>No such invoice among your customers'.</p>
</#if>
</body>
</html>
