<#include "tabs.ftl">
<form method="get" action="/admin/customsDataManage_productsInfo">Inventory code <input name="productsInfo.inventoryCode"> <input type="submit" value="Search"></form>
<table border="1">
<tr><th>Inventory code</th><th>Name</th><th>Product line</th><th>Report rate</th><th>Customs rate</th><th>VAT rate</th><th>Tariff line</th><th>Params</th><th>Added by</th><th>Updated</th><th></th></tr>
<#if pages?? && pages.list??><#list pages.list as p>
<tr><td>${p.inventoryCode!}</td><td>${p.inventoryName!}</td><td>${p.productLine!}</td><td>${p.reportRate!}</td><td>${p.customsRate!}</td>
<td>${p.addedTaxRate!}</td><td>${p.tariffline!}</td><td>${p.customsParams!}</td><td>${p.addUser!}</td><td>${p.updateUser!}</td>
<td><form method="post" action="/admin/customsDataManage_updateProductsInfo"><input type="hidden" name="productsInfo.id" value="${p.id?c}">
<input type="hidden" name="productsInfo.inventoryCode" value="${p.inventoryCode!}">
rate <input name="productsInfo.reportRate" value="${p.reportRate!}" size="6"> customs <input name="productsInfo.customsRate" value="${p.customsRate!}" size="6">
VAT <input name="productsInfo.addedTaxRate" value="${p.addedTaxRate!}" size="6"> tariff <input name="productsInfo.tariffline" value="${p.tariffline!}" size="10">
<input type="submit" value="Save"></form></td></tr>
</#list></#if>
</table>
<form method="post" action="/admin/customsDataManage_addProductsInfo">New: code <input name="productsInfo.inventoryCode"> name <input name="productsInfo.inventoryName">
 product line <input name="productsInfo.productLine"> report rate <input name="productsInfo.reportRate"> customs rate <input name="productsInfo.customsRate">
 VAT rate <input name="productsInfo.addedTaxRate"> tariff <input name="productsInfo.tariffline"> <input type="submit" value="Add"></form>
<p>ERP lookups: <a href="/admin/customsDataManage_findPersonList?ledger=CS01">persons</a> | <a href="/admin/customsDataManage_findInventoryList?ledger=CS01">inventory</a></p>
<#if pages??><p>${pages.count} rows, page ${pages.pageNo}</p></#if>
</body>
</html>
