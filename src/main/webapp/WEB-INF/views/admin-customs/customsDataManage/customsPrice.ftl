<#include "tabs.ftl">
<form method="get" action="/admin/customsDataManage_customsPrice">Inventory code <input name="customsPrice.inventoryCode"> <input type="submit" value="Search"></form>
<table border="1">
<tr><th>Inventory code</th><th>Name</th><th>Product line</th><th>Unit price</th><th>Created</th><th>Updated</th><th></th></tr>
<#if pages?? && pages.list??><#list pages.list as p>
<tr><td>${p.inventoryCode!}</td><td>${p.invertoryName!}</td><td>${p.productLine!}</td><td>${p.unitPrice!}</td>
<td>${p.createUser!} <#if p.createTime??>${p.createTime?string("yyyy-MM-dd")}</#if></td><td>${p.updateUser!} <#if p.updateTime??>${p.updateTime?string("yyyy-MM-dd")}</#if></td>
<td><form method="post" action="/admin/customsDataManage_updatePrice"><input type="hidden" name="customsPrice.id" value="${p.id?c}">
<input type="hidden" name="customsPrice.inventoryCode" value="${p.inventoryCode!}"><input name="customsPrice.invertoryName" value="${p.invertoryName!}"> <input name="customsPrice.productLine" value="${p.productLine!}">
<input type="hidden" name="customsPrice.createUser" value="${p.createUser!}"><#if p.createTime??><input type="hidden" name="customsPrice.createTime" value="${p.createTime?string("yyyy-MM-dd'T'HH:mm:ss")}"></#if>
<input name="customsPrice.unitPrice" value="${(p.unitPrice?c)!}"> <input type="submit" value="Save"></form></td></tr>
</#list></#if>
</table>
<form method="post" action="/admin/customsDataManage_addCustomsPrice">New: code <input name="customsPrice.inventoryCode"> name <input name="customsPrice.invertoryName">
 product line <input name="customsPrice.productLine"> unit price <input name="customsPrice.unitPrice"> <input type="submit" value="Add"></form>
<#if pages??><p>${pages.count} rows, page ${pages.pageNo}</p></#if>
</body>
</html>
