<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Customs orders</title></head>
<body>
<#include "/WEB-INF/views/admin-customs/nav.ftl">
<h1>Customs orders</h1>
<form method="get" action="/admin/customsApply_customsOrderList">Customs no <input name="customsNo" value="${customsNo!}"> <input type="submit" value="Search"></form>
<table border="1">
<tr><th>Customs no</th><th>Broker</th><th>Company</th><th>Created</th><th>Sum</th><th>Agency fee</th><th>Weight</th><th>Exchange</th><th></th></tr>
<#if pages?? && pages.list??><#list pages.list as o>
<tr><td>${o.customsNo!}</td><td>${o.customsBrokerName!}</td><td>${o.companyName!}</td><td><#if o.createTime??>${o.createTime?string("yyyy-MM-dd")}</#if></td>
<td>${o.sum!}</td><td>${o.agencyFee!}</td><td>${o.totalWeight!}</td><td>${o.exchange!}</td>
<td><a href="/admin/customsApply_customsOrderDetail?customsOrderId=${o.id?c}">Details</a> | <a href="/admin/customsApply_export?exportId=${o.id?c}">Export</a></td></tr>
</#list></#if>
</table>
<#if pages??><p>${pages.count} orders, page ${pages.pageNo}</p></#if>
</body>
</html>
