<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>Customer report</title></head>
<body>
<p><a href="/crm/crmDataReport_excute">Reports</a></p>
<form action="/crm/crmDataReport_custReport" method="get">
  Company <input name="custSearch.searchCompanyName" value="${(custSearch.searchCompanyName)!}"> User <input name="custSearch.searchUserName" value="${(custSearch.searchUserName)!}">
  Cities <input name="custSearch.regionList" value="${(custSearch.regionList)!}"> (<#list citys![] as c>${c.name!} </#list>)
  Visits from <input name="custSearch.visitDateS" value="${(custSearch.visitDateS)!}"> to <input name="custSearch.visitDateE" value="${(custSearch.visitDateE)!}">
  <button type="submit">Search</button>
</form>
<p>${(pages.count)!0} customers</p>
<table><tr><th>Customer</th><th>City</th><th>Visits</th><th>Created by</th><th>Followers</th></tr>
<#list (pages.list)![] as r><tr><td>${r.chName!} ${r.enName!}</td><td>${r.regional!}</td><td>${(r.visitTime)!0}</td><td>${r.createUserName!}</td><td>${r.followers!}</td></tr></#list>
</table>
</body></html>
