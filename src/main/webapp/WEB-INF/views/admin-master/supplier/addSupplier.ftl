<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>新增供应商</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/admin/supplier_supplierList">Suppliers</a> - <a href="/admin/supplier_showAddSupplier">New supplier</a></p>
<h1>New supplier</h1>
<form action="/admin/supplier_addSupplier" method="post"><table>
  <tr><th>Code</th><td><input name="supplier.supplierCode"></td></tr>
  <tr><th>Full name</th><td><input name="supplier.fullName"></td></tr>
  <tr><th>Short name</th><td><input name="supplier.shortName"></td></tr>
  <tr><th>English name</th><td><input name="supplierDetail.enName" value="${(supplierDetail.enName)!}"></td></tr>
  <tr><th>Address</th><td><input name="supplierDetail.address" value="${(supplierDetail.address)!}"></td></tr>
  <tr><th>English address</th><td><input name="supplierDetail.enAddress" value="${(supplierDetail.enAddress)!}"></td></tr>
  <tr><th>Zip code</th><td><input name="supplierDetail.zipcode" value="${(supplierDetail.zipcode)!}"></td></tr>
  <tr><th>Contact</th><td><input name="supplierDetail.contactPerson" value="${(supplierDetail.contactPerson)!}"></td></tr>
  <tr><th>Phone</th><td><input name="supplierDetail.phone" value="${(supplierDetail.phone)!}"></td></tr>
  <tr><th>Mobile</th><td><input name="supplierDetail.mobile" value="${(supplierDetail.mobile)!}"></td></tr>
  <tr><th>Fax</th><td><input name="supplierDetail.fax" value="${(supplierDetail.fax)!}"></td></tr>
  <tr><th>E-mail</th><td><input name="supplierDetail.email" value="${(supplierDetail.email)!}"></td></tr>
  <tr><th>Web site</th><td><input name="supplierDetail.webStie" value="${(supplierDetail.webStie)!}"></td></tr>
  <tr><th>Description</th><td><input name="supplierDetail.description" value="${(supplierDetail.description)!}"></td></tr>
</table><button type="submit">Save</button></form>
</body>
</html>
