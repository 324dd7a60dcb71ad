<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>供应商</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/admin/supplier_supplierList">Suppliers</a> - <a href="/admin/supplier_showAddSupplier">New supplier</a></p>
<p><#assign sid = (supplier.id?c)!id!"">
<a href="/admin/supplier_baseInfo?id=${sid}">Base info</a> | <a href="/admin/supplier_bankInfo?id=${sid}">Bank accounts</a> | <a href="/admin/supplierLedger_info?id=${sid}">Ledgers</a></p>
<h1>${(supplier.fullName)!}</h1>
<table border="1"><tr><th>Bank</th><th>Account name</th><th>Account</th><th>Type</th></tr>
<#list bankInfos![] as b><tr><td>${b.bank!}</td><td>${b.accountName!}</td><td>${b.bankAccount!}</td><td>${(b.accountType?c)!}</td></tr></#list>
</table>
<p><a href="/admin/supplier_bankInfoEdit?id=${sid}">Edit</a></p>
</body>
</html>
