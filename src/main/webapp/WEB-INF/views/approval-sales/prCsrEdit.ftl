<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>PR lines to ERP</title></head>
<body>
<p><a href="/approval/pr_penddingCsrApproval">PRs waiting on the CSR</a></p>
<h1>Import PR lines into the ERP</h1>
<form action="/approval/pr_csrImportErp" method="post">
<table>
  <tr><th>Inventory</th><th>Name</th><th>Qty asked</th><th>Qty approved</th><th>Unit price</th><th>Tax unit price</th><th>Customer</th></tr>
  <#list details![] as d>
  <tr><td><input type="hidden" name="details[${d?index}].id" value="${d.id}"><input type="hidden" name="details[${d?index}].prId" value="${d.prId}">${d.inventoryCode!}</td><td>${d.inventoryName!}</td><td>${d.quantity!}</td>
      <td><input name="details[${d?index}].changeQuantity" value="${(d.changeQuantity!d.quantity)?c}"></td>
      <td><input name="details[${d?index}].unitPrice" value="${(d.unitPrice?c)!}"></td><td><input name="details[${d?index}].taxUnitPrice" value="${(d.taxUnitPrice?c)!}"></td>
      <td>${d.customer!}</td></tr>
  </#list>
</table>
<p>Ledger <select name="ledger"><#list ledgerList![] as l><option value="${l.ledger!}">${l.ledger!} ${l.unit!}</option></#list></select>
   Sales code <input name="erpPersonCode"> name <input name="erpPersonName">
   Vendor code <input name="erpVendorCode"> name <input name="erpVendorName">
   Shipping code <input name="shippingTypeCode"> name <input name="shippingTypeName">
   Maker <input name="maker"> Purchase type <input name="procurementType"> Remark <input name="remark"></p>
<input type="submit" value="Import">
</form>
</body>
</html>
