<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>供应商注册</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/admin/vendor_index">ERP vendors</a> - <a href="/admin/vendor_tempList">Registrations to approve</a> - <a href="/admin/vendor_tempList?approveStatus=1">Approved registrations</a></p>
<#if temp?? && temp.id??>
<h1>${temp.companyName!}</h1>
<table>
  <tr><th>Address</th><td>${temp.address!}</td></tr>
  <tr><th>Capital</th><td>${temp.capital!}</td></tr>
  <tr><th>Status</th><td>${(temp.status?c)!}</td></tr>
  <tr><th>Registered</th><td>${(temp.createTime?string('yyyy-MM-dd HH:mm'))!}</td></tr>
</table>
<form action="/admin/vendor_approval" method="post"><input type="hidden" name="temp.id" value="${temp.id?c}">
  <button type="submit" name="temp.status" value="1">Approve</button> <button type="submit" name="temp.status" value="2">Reject</button></form>
<p>The approval answers success or error.</p>
<#else>
<p>No such registration.</p>
</#if>
</body>
</html>
