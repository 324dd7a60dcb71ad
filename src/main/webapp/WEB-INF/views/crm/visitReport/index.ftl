<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>CRM visit reports</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/crm/customer_index">Customers</a> - <a href="/crm/visitReport_addIndex">New visit report</a></p>
<form action="/crm/visitReport_index" method="get">
  Search <input name="visitReport.condition" value="${(visitReport.condition)!}"> <button type="submit">Search</button>
</form>
<p>${(pages.count)!0} visit reports</p>
<table>
  <tr><th>Visit date</th><th>Customer</th><th>Project</th><th>Written by</th></tr>
  <#list (pages.list)![] as v>
  <tr><td><a href="/crm/visitReport_show?visitReport.id=${v.id?c}">${(v.visitDate?date)!}</a></td><td>${v.customerName!}</td><td>${v.projectName!}</td><td>${v.createUserName!}</td></tr>
  </#list>
</table>
<a href="/crm/visitReport_index?pageNo=${((pages.pageNo)!1) + 1}">Next</a>
</body></html>
