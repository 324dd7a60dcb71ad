<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Stock in hand</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/payment/paymentApproval_listAll">Payment requests</a> - <a href="/payment/stock_vendor">Stock by vendor</a></p>
<h1>Stock in hand<#if vendor??> of ${vendor.name!}</#if></h1>
<form method="get" action="/payment/stock_index">
  Vendor id <input name="vendorId" value="${(vendorId?c)!}"> Invoice from <input name="invoiceDate"> to <input name="invoiceDateEnd">
  <input type="hidden" name="isQuery" value="1"><button type="submit">Search</button>
</form>
<#include "stockRows.ftl">
</body>
</html>
