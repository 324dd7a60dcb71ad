<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>供应商帐套</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/admin/supplier_supplierList">Suppliers</a> - <a href="/admin/supplier_showAddSupplier">New supplier</a></p>
<p><#assign sid = (supplier.id?c)!id!"">
<a href="/admin/supplier_baseInfo?id=${sid}">Base info</a> | <a href="/admin/supplier_bankInfo?id=${sid}">Bank accounts</a> | <a href="/admin/supplierLedger_info?id=${sid}">Ledgers</a></p>
<h1>${(supplier.fullName)!}</h1>
<table border="1"><tr><th>Ledger</th></tr>
<#list rledgerList![] as r><tr><td>${(r.ledger.ledger)!}</td></tr></#list>
</table>
<p><a href="/admin/supplierLedger_edit?id=${sid}">Edit</a></p>
</body>
</html>
