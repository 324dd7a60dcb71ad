<#include "tabs.ftl">
<form method="get" action="/admin/customsDataManage_productName">Inventory code <input name="description.invertoryCode"> <input type="submit" value="Search"></form>
<table border="1">
<tr><th>Inventory code</th><th>Name</th><th>Customs code</th><th>Customs name</th><th></th></tr>
<#if pages?? && pages.list??><#list pages.list as d>
<tr><td>${d.invertoryCode!}</td><td>${d.invertoryName!}</td><td>${d.customsCode!}</td><td>${d.customsName!}</td>
<td><form method="post" action="/admin/customsDataManage_updateProductName"><input type="hidden" name="description.id" value="${d.id?c}">
<input name="description.customsCode" value="${d.customsCode!}"> <input name="description.customsName" value="${d.customsName!}"> <input type="submit" value="Save"></form></td></tr>
</#list></#if>
</table>
<form method="post" action="/admin/customsDataManage_addProductName">New: code <input name="description.invertoryCode"> name <input name="description.invertoryName">
 customs code <input name="description.customsCode"> customs name <input name="description.customsName"> <input type="submit" value="Add"></form>
<#if pages??><p>${pages.count} rows, page ${pages.pageNo}</p></#if>
</body>
</html>
