<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>CRM daily reports</title></head>
<body>
<p><a href="/admin/index">Home</a></p>
<p>Period:
<#list (crmDailyReport.timeForSearch)![] as t>
 <a href="/erpsupport/crm_execute<#if t.startDate??>?startDate=${t.startDate?string('yyyy-MM-dd')}&endDate=${t.endDate?string('yyyy-MM-dd')}</#if>">${t.showTimeList!}</a>
</#list></p>
<form action="/erpsupport/crm_execute" method="get">
  From <input name="startDate" value="${(startDate?string('yyyy-MM-dd'))!}"> to <input name="endDate" value="${(endDate?string('yyyy-MM-dd'))!}">
  <button type="submit">Search</button>
</form>
<p>${(pages.count)!0} reports</p>
<table><tr><th>Time</th><th>Writer</th><th>Report</th><th>Notes</th></tr>
<#list (pages.list)![] as r><tr><td>${(r.rtime?string('yyyy-MM-dd HH:mm'))!}</td><td>${r.rcreate!}</td><td>${r.rinfo!}</td>
<td><#list r.notes![] as n><p>${(n.ntime?string('yyyy-MM-dd HH:mm'))!} ${n.ncreate!}: ${n.ninfo!}</p></#list></td></tr></#list>
</table>
<#assign q>startDate=${(startDate?string('yyyy-MM-dd'))!}&endDate=${(endDate?string('yyyy-MM-dd'))!}</#assign>
<#if ((pages.pageNo)!1) gt 1><a href="/erpsupport/crm_execute?${q}&pageNo=${((pages.pageNo)!1) - 1}">Previous</a></#if>
<#if ((pages.pageNo)!1) * ((pages.pageSize)!20) lt ((pages.count)!0)><a href="/erpsupport/crm_execute?${q}&pageNo=${((pages.pageNo)!1) + 1}">Next</a></#if>
</body></html>
