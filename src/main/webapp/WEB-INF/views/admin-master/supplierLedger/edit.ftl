<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>供应商帐套</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/admin/supplier_supplierList">Suppliers</a> - <a href="/admin/supplier_showAddSupplier">New supplier</a></p>
<p><#assign sid = (supplier.id?c)!id!"">
<a href="/admin/supplier_baseInfo?id=${sid}">Base info</a> | <a href="/admin/supplier_bankInfo?id=${sid}">Bank accounts</a> | <a href="/admin/supplierLedger_info?id=${sid}">Ledgers</a></p>
<h1>${(supplier.fullName)!}</h1>
<#if msg??><p class="msg">${msg}</p></#if>
<table border="1"><tr><th>Ledger</th><th></th></tr>
<#list rledgerList![] as r><tr><td>${(r.ledger.ledger)!}</td><td><a href="/admin/supplierLedger_delete?id=${r.id?c}&amp;supplierId=${sid}">Delete</a></td></tr></#list>
</table>
<form action="/admin/supplierLedger_update" method="post"><input type="hidden" name="rledger.supplierId" value="${sid}">
  Ledger <select name="rledger.ledgerId"><#list ledgers![] as l><option value="${l.id?c}">${l.ledger!}</option></#list></select>
  <button type="submit">Add</button></form>
</body>
</html>
