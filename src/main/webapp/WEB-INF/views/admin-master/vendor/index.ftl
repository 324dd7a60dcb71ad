<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>ERP供应商</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/admin/vendor_index">ERP vendors</a> - <a href="/admin/vendor_tempList">Registrations to approve</a> - <a href="/admin/vendor_tempList?approveStatus=1">Approved registrations</a></p>
<h1>ERP vendors</h1>
<form action="/admin/vendor_index" method="get">Name <input name="erpVendor.venName" value="${(erpVendor.venName)!}"> <button type="submit">Search</button></form>
<table border="1"><tr><th>Name</th><th>Short name</th><th>Contact</th><th>Phone</th><th>Currency</th><th>Payment</th></tr>
<#list (pages.list)![] as v><tr><td><a href="/admin/vendor_show?erpVendor.id=${v.id?c}">${v.venName!}</a></td><td>${v.venAbbName!}</td><td>${v.person!}</td><td>${v.phone!}</td><td>${v.currency!}</td><td>${v.payCondition!}</td></tr></#list>
</table>
<p>${(pages.count)!0} rows, page ${(pages.pageNo)!1}
<#if (pages.pageNo!1) gt 1><a href="?pageNo=${pages.pageNo - 1}&amp;erpVendor.venName=${(erpVendor.venName)!}">Previous</a></#if>
<#if ((pages.pageNo!1) * (pages.pageSize!20)) lt (pages.count!0)><a href="?pageNo=${pages.pageNo + 1}&amp;erpVendor.venName=${(erpVendor.venName)!}">Next</a></#if></p>
</body>
</html>
