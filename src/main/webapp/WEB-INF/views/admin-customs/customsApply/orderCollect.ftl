<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Stock collect</title></head>
<body>
<#include "/WEB-INF/views/admin-customs/nav.ftl">
<h1>Stock collect</h1>
<table border="1">
<tr><th>Date</th><th>Customs amount</th><th>Controlled items</th><th></th></tr>
<#if pages?? && pages.list??><#list pages.list as o>
<tr><td>${o.collectDate!}</td><td>${o.sum!}</td><td>${o.count!}</td>
<td><a href="/admin/customsApply_exportStockOrder?date=${o.collectDate!}">Stock list</a> | <a href="/admin/customsApply_exportControlOrder?date=${o.collectDate!}">Controlled list</a></td></tr>
</#list></#if>
</table>
<#if pages??><p>${pages.count} days, page ${pages.pageNo}</p></#if>
</body>
</html>
