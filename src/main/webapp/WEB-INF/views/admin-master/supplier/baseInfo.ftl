<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>供应商</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/admin/supplier_supplierList">Suppliers</a> - <a href="/admin/supplier_showAddSupplier">New supplier</a></p>
<p><#assign sid = (supplier.id?c)!id!"">
<a href="/admin/supplier_baseInfo?id=${sid}">Base info</a> | <a href="/admin/supplier_bankInfo?id=${sid}">Bank accounts</a> | <a href="/admin/supplierLedger_info?id=${sid}">Ledgers</a></p>
<h1>${(supplier.fullName)!}</h1>
<table>
  <tr><th>Code</th><td>${(supplier.supplierCode)!}</td></tr>
  <tr><th>Short name</th><td>${(supplier.shortName)!}</td></tr>
  <tr><th>English name</th><td>${(supplier.supplierDetail.enName)!}</td></tr>
  <tr><th>Address</th><td>${(supplier.supplierDetail.address)!}</td></tr>
  <tr><th>English address</th><td>${(supplier.supplierDetail.enAddress)!}</td></tr>
  <tr><th>Zip code</th><td>${(supplier.supplierDetail.zipcode)!}</td></tr>
  <tr><th>Contact</th><td>${(supplier.supplierDetail.contactPerson)!}</td></tr>
  <tr><th>Phone</th><td>${(supplier.supplierDetail.phone)!}</td></tr>
  <tr><th>Mobile</th><td>${(supplier.supplierDetail.mobile)!}</td></tr>
  <tr><th>Fax</th><td>${(supplier.supplierDetail.fax)!}</td></tr>
  <tr><th>E-mail</th><td>${(supplier.supplierDetail.email)!}</td></tr>
  <tr><th>Web site</th><td>${(supplier.supplierDetail.webStie)!}</td></tr>
  <tr><th>Description</th><td>${(supplier.supplierDetail.description)!}</td></tr>
</table>
<p><a href="/admin/supplier_baseInfoEdit?id=${sid}">Edit</a></p>
</body>
</html>
