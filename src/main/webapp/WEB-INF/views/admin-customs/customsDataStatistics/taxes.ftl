<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Customs tax statistics</title></head>
<body>
<#include "/WEB-INF/views/admin-customs/nav.ftl">
<h1>Customs tax statistics</h1>
<form method="get" action="/admin/customsDataStatistics_index">
From <input name="startDate" value="<#if startDate??>${startDate?string("yyyy-MM-dd")}</#if>"> to <input name="endDate" value="<#if endDate??>${endDate?string("yyyy-MM-dd")}</#if>">
<input type="submit" value="Search"> <input type="submit" value="Export" formaction="/admin/customsDataStatistics_export">
</form>
<table border="1">
<tr><th>Declared</th><th>Broker</th><th>Import company</th><th>Customs no</th><th>Department</th><th>Inventory code</th><th>Quantity</th><th>Customs amount RMB</th><th>Impost</th><th>VAT</th><th>Total tax</th></tr>
<#if pages?? && pages.list??><#list pages.list as d>
<tr><td><#if d.customsTime??>${d.customsTime?string("yyyy-MM-dd")}</#if></td><td><#if d.customsOrder??>${d.customsOrder.customsBrokerName!}</#if></td>
<td>${d.importCompanyName!}</td><td><#if d.customsOrder??>${d.customsOrder.customsNo!}</#if></td><td>${d.departmentName!}</td><td>${d.inventoryCode!}</td>
<td>${d.quantity!}</td><td>${d.customsAmountRMB!}</td><td>${d.impost!}</td><td>${d.addedTax!}</td><td>${d.taxDuesTotal!}</td></tr>
</#list></#if>
</table>
<#if pages??><p>${pages.count} rows, page ${pages.pageNo}</p></#if>
</body>
</html>
