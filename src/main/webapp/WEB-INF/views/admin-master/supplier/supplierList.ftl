<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>供应商</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/admin/supplier_supplierList">Suppliers</a> - <a href="/admin/supplier_showAddSupplier">New supplier</a></p>
<h1>供应商</h1>
<form action="/admin/supplier_supplierList" method="get">Name <input name="supplierName" value="${supplierName!}"> <button type="submit">Search</button></form>
<table border="1"><tr><th>Code</th><th>Full name</th><th>Short name</th><th>Contact</th><th>Phone</th></tr>
<#list (pages.list)![] as s><tr><td>${s.supplierCode!}</td><td><a href="/admin/supplier_baseInfo?id=${s.id?c}">${s.fullName!}</a></td><td>${s.shortName!}</td>
<td>${(s.supplierDetail.contactPerson)!}</td><td>${(s.supplierDetail.phone)!}</td></tr></#list>
</table>
<p>${(pages.count)!0} suppliers, page ${(pages.pageNo)!1}
<#if (pages.pageNo!1) gt 1><a href="/admin/supplier_supplierList?pageNo=${pages.pageNo - 1}&amp;supplierName=${supplierName!}">Previous</a></#if>
<#if ((pages.pageNo!1) * (pages.pageSize!20)) lt (pages.count!0)><a href="/admin/supplier_supplierList?pageNo=${pages.pageNo + 1}&amp;supplierName=${supplierName!}">Next</a></#if></p>
</body>
</html>
