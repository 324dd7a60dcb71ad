<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>供应商</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/admin/supplier_supplierList">Suppliers</a> - <a href="/admin/supplier_showAddSupplier">New supplier</a></p>
<p><#assign sid = (supplier.id?c)!id!"">
<a href="/admin/supplier_baseInfo?id=${sid}">Base info</a> | <a href="/admin/supplier_bankInfo?id=${sid}">Bank accounts</a> | <a href="/admin/supplierLedger_info?id=${sid}">Ledgers</a></p>
<h1>${(supplier.fullName)!}</h1>
<#if msg??><p class="msg">${msg}</p></#if>
<form action="/admin/supplier_baseInfoUpdate" method="post"><input type="hidden" name="supplier.id" value="${sid}"><table>
  <tr><th>Full name</th><td><input name="supplier.fullName" value="${(supplier.fullName)!}"></td></tr>
  <tr><th>Short name</th><td><input name="supplier.shortName" value="${(supplier.shortName)!}"></td></tr>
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
