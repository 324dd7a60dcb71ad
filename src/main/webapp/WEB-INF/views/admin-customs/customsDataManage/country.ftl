<#include "tabs.ftl">
<table border="1">
<tr><th>Customs name</th><th>Code</th><th>Crno</th><th></th></tr>
<#if pages?? && pages.list??><#list pages.list as c>
<tr><td>${c.custom!}</td><td>${c.code!}</td><td>${c.crno!}</td>
<td><form method="post" action="/admin/customsDataManage_updateCountry"><input type="hidden" name="country.id" value="${c.id?c}">
<input name="country.custom" value="${c.custom!}"> <input name="country.code" value="${c.code!}"> <input name="country.crno" value="${c.crno!}"> <input type="submit" value="Save"></form></td></tr>
</#list></#if>
</table>
<form method="post" action="/admin/customsDataManage_addCountry">New: customs name <input name="country.custom"> code <input name="country.code"> crno <input name="country.crno"> <input type="submit" value="Add"></form>
<#if pages??><p>${pages.count} rows, page ${pages.pageNo}</p></#if>
</body>
</html>
