<#include "tabs.ftl">
<table border="1">
<tr><th>Name</th><th>Short name</th><th>Coefficient</th><th>Rate</th><th>Update coefficient</th></tr>
<#if pages?? && pages.list??><#list pages.list as b>
<tr><td>${b.name!}</td><td>${b.enShortName!}</td><td>${b.coefficient!}</td><td>${b.rate!}</td>
<td><form method="post" action="/admin/customsDataManage_update"><input type="hidden" name="broker.id" value="${b.id?c}">
<input name="broker.coefficient" value="${b.coefficient!}"> <input name="broker.rate" value="${b.rate!}"> <input type="submit" value="Save"></form></td></tr>
</#list></#if>
</table>
<#if pages??><p>${pages.count} rows, page ${pages.pageNo}</p></#if>
</body>
</html>
