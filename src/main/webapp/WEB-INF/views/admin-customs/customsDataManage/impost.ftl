<#include "tabs.ftl">
<form method="get" action="/admin/customsDataManage_impost">Inventory code <input name="impost.invertoryCode"> <input type="submit" value="Search"></form>
<table border="1">
<tr><th>Inventory code</th><th>Cess</th><th>Tariff line</th><th></th></tr>
<#if pages?? && pages.list??><#list pages.list as i>
<tr><td>${i.invertoryCode!}</td><td>${i.cess!}</td><td>${i.tariffline!}</td>
<td><form method="post" action="/admin/customsDataManage_updateImpost"><input type="hidden" name="impost.id" value="${i.id?c}">
<input name="impost.cess" value="${i.cess!}"> <input name="impost.tariffline" value="${i.tariffline!}"> <input type="submit" value="Save"></form></td></tr>
</#list></#if>
</table>
<form method="post" action="/admin/customsDataManage_addImpost">New: code <input name="impost.invertoryCode"> cess <input name="impost.cess"> tariff line <input name="impost.tariffline"> <input type="submit" value="Add"></form>
<#if pages??><p>${pages.count} rows, page ${pages.pageNo}</p></#if>
</body>
</html>
