<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Stock by vendor</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/payment/stock_index">Stock in hand</a></p>
<h1>Stock by vendor</h1>
<form method="get" action="/payment/stock_vendor">
  Vendor <input name="vendorName" value="${vendorName!}"> Invoice from <input name="invoiceDate"> to <input name="invoiceDateEnd">
  <button type="submit">Search</button>
  <button type="submit" formaction="/payment/stock_exportVendor">Excel</button>
</form>
<#include "stockRows.ftl">
</body>
</html>
