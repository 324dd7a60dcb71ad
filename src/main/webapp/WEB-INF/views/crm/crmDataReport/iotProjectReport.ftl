<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>IoT project report</title></head>
<body>
<p><a href="/crm/crmDataReport_excute">Reports</a></p>
<form action="/crm/crmDataReport_iotProjectReport" method="get">
  Cities <input name="iotProjectSearch.regions" value="${(iotProjectSearch.regions)!}"> (<#list citys![] as c>${c.name!} </#list>)
  Classes: <#list classifies![] as k>${k} </#list>; services: <#list serviceLabels![] as l>${l.name!} </#list>
  <button type="submit">Search</button>
</form>
<p>${(pages.count)!0} projects</p>
<table><tr><th>Project</th><th>Customer</th><th>Services</th><th>Follower</th></tr>
<#list (pages.list)![] as r><tr><td>${r.projectName!}</td><td>${r.chName!}</td><td>${r.serviceOpportunity!}</td><td>${r.followUser!}</td></tr></#list>
</table>
</body></html>
