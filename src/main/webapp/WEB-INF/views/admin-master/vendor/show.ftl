<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>ERP供应商</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/admin/vendor_index">ERP vendors</a> - <a href="/admin/vendor_tempList">Registrations to approve</a> - <a href="/admin/vendor_tempList?approveStatus=1">Approved registrations</a></p>
<h1>${(erpVendor.venName)!}</h1>
<table>
  <tr><th>Short name</th><td>${(erpVendor.venAbbName)!}</td></tr>
  <tr><th>Address</th><td>${(erpVendor.venAddress)!}</td></tr>
  <tr><th>Created</th><td>${(erpVendor.createDate?string('yyyy-MM-dd'))!}</td></tr>
  <tr><th>Phone</th><td>${(erpVendor.phone)!}</td></tr>
  <tr><th>Fax</th><td>${(erpVendor.fax)!}</td></tr>
  <tr><th>Contact</th><td>${(erpVendor.person)!}</td></tr>
  <tr><th>Credit line</th><td>${(erpVendor.limit)!}</td></tr>
  <tr><th>Currency</th><td>${(erpVendor.currency)!}</td></tr>
  <tr><th>Credit days</th><td>${(erpVendor.payment)!}</td></tr>
  <tr><th>Payment condition</th><td>${(erpVendor.payCondition)!}</td></tr>
</table>
</body>
</html>
