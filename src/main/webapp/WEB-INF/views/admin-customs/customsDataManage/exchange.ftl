<#include "tabs.ftl">
<table border="1">
<tr><th>Month</th><th>Rate</th><th></th></tr>
<#if pages?? && pages.list??><#list pages.list as e>
<tr><td><#if e.exchangeDate??>${e.exchangeDate?string("yyyy-MM")}</#if></td><td>${e.exchange!}</td>
<td><form method="post" action="/admin/customsDataManage_updateRate"><input type="hidden" name="exchange.id" value="${e.id?c}">
<input name="exchange.exchange" value="${e.exchange!}"> <input type="submit" value="Save"></form></td></tr>
</#list></#if>
</table>
<form method="post" action="/admin/customsDataManage_addRate">New: month (1-12) <input name="month"> rate <input name="exchange.exchange"> <input type="submit" value="Add"></form>
<#if pages??><p>${pages.count} rows, page ${pages.pageNo}</p></#if>
</body>
</html>
