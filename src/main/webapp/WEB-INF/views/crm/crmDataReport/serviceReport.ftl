<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>Service follow-up report</title></head>
<body>
<p><a href="/crm/crmDataReport_excute">Reports</a></p>
<form action="/crm/crmDataReport_serviceReport" method="get">
  Project or company <input name="serviceFollowSearch.projectOrCompanyName" value="${(serviceFollowSearch.projectOrCompanyName)!}">
  Person <input name="serviceFollowSearch.personName" value="${(serviceFollowSearch.personName)!}">
  Cities <input name="serviceFollowSearch.regionList" value="${(serviceFollowSearch.regionList)!}"> (<#list citys![] as c>${c.name!} </#list>)
  <button type="submit">Search</button>
</form>
<p>${(pages.count)!0} follow-ups</p>
<table><tr><th>Topic</th><th>Project</th><th>Customer</th><th>City</th><th>Service</th><th>Status</th><th>In charge</th><th>Created by</th></tr>
<#list (pages.list)![] as r><tr><td>${r.topic!}</td><td>${r.projectName!}</td><td>${r.chName!}</td><td>${r.regional!}</td><td>${r.serviceOpportunity!}</td><td>${r.status!}</td><td>${r.personChargeName!}</td><td>${r.createUserName!}</td></tr></#list>
</table>
</body></html>
