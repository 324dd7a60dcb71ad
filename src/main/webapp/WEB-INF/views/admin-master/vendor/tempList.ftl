<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>供应商注册</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/admin/vendor_index">ERP vendors</a> - <a href="/admin/vendor_tempList">Registrations to approve</a> - <a href="/admin/vendor_tempList?approveStatus=1">Approved registrations</a></p>
<h1>Vendor registrations (<#if (approveStatus!0) == 0>waiting<#else>status ${approveStatus}</#if>)</h1>
<form action="/admin/vendor_tempList" method="get">Company <input name="temp.companyName" value="${(temp.companyName)!}">
  Status <select name="approveStatus"><option value="0">waiting</option><option value="1"<#if (approveStatus!0) == 1> selected</#if>>approved</option><option value="2"<#if (approveStatus!0) == 2> selected</#if>>rejected</option></select>
  <button type="submit">Search</button></form>
<table border="1"><tr><th>Company</th><th>Address</th><th>Capital</th><th>Registered</th></tr>
<#list (pages.list)![] as t><tr><td><a href="/admin/vendor_tempShow?temp.id=${t.id?c}">${t.companyName!}</a></td><td>${t.address!}</td><td>${t.capital!}</td><td>${(t.createTime?string('yyyy-MM-dd HH:mm'))!}</td></tr></#list>
</table>
<p>${(pages.count)!0} rows, page ${(pages.pageNo)!1}
<#if (pages.pageNo!1) gt 1><a href="?pageNo=${pages.pageNo - 1}&amp;approveStatus=${(approveStatus?c)!0}&amp;temp.companyName=${(temp.companyName)!}">Previous</a></#if>
<#if ((pages.pageNo!1) * (pages.pageSize!20)) lt (pages.count!0)><a href="?pageNo=${pages.pageNo + 1}&amp;approveStatus=${(approveStatus?c)!0}&amp;temp.companyName=${(temp.companyName)!}">Next</a></#if></p>
</body>
</html>
