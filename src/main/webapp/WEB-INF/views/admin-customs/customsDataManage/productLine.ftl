<#include "tabs.ftl">
<form method="get" action="/admin/customsDataManage_productLine">Product line <input name="productLine.productLine"> <input type="submit" value="Search"></form>
<table border="1">
<tr><th>Product line</th><th>Customs product line</th><th></th></tr>
<#if pages?? && pages.list??><#list pages.list as p>
<tr><td>${p.productLine!}</td><td>${p.customsProductLine!}</td>
<td><form method="post" action="/admin/customsDataManage_updateProductLine"><input type="hidden" name="productLine.id" value="${p.id?c}">
<input name="productLine.customsProductLine" value="${p.customsProductLine!}"> <input type="submit" value="Save"></form></td></tr>
</#list></#if>
</table>
<form method="post" action="/admin/customsDataManage_addProductLine">New: product line <input name="productLine.productLine"> customs product line <input name="productLine.customsProductLine"> <input type="submit" value="Add"></form>
<#if pages??><p>${pages.count} rows, page ${pages.pageNo}</p></#if>
</body>
</html>
