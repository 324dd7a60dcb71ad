<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>IoT projects</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/crm/iot_addIndex">New IoT project</a><#if exportIotAccess> - <a href="/crm/iot_downloadIotList?iot.condition1=${(iot.condition1)!}">Export</a></#if></p>
<form action="/crm/iot_index" method="get">
  Search <input name="iot.condition1" value="${(iot.condition1)!}">
  City <select name="iot.area"><option value=""></option><#list citys![] as c><option>${c.name!}</option></#list></select>
  Class <select name="iot.classify"><option value=""></option><#list iotClassify as k><option>${k}</option></#list></select>
  Service <select name="iot.serviceOpportunityName"><option value=""></option><#list serviceLabels![] as l><option>${l.name!}</option></#list></select>
  <button type="submit">Search</button>
</form>
<p>${(pages.count)!0} projects</p>
<table>
  <tr><th>No.</th><th>Project</th><th>Customer</th><th>City</th><th>Class</th><th>State</th><th>Services</th><th>Follower</th></tr>
  <#list (pages.list)![] as i>
  <tr><td>${i.iotId!}</td><td><a href="/crm/iot_show?iot.id=${i.id?c}">${i.projectName!}</a></td><td>${i.customerName!}</td><td>${i.area!}</td><td>${i.classify!}</td><td>${i.state!}</td>
      <td><#list i.serviceOpportunitys![] as o>${o.lableName!} </#list></td><td>${i.followUser!}</td></tr>
  </#list>
</table>
<#if allotIotAccess>
<form action="/crm/iot_addAllot" method="post">Allot project ids <input name="iid"> to user id <input name="userId"> name <input name="userName"> <button type="submit">Allot</button></form>
</#if>
<form action="/crm/iot_addAccess" method="post">Share project ids <input name="iid"> with user id <input name="userId"> <input type="hidden" name="accessType" value="SHARE"> <button type="submit">Share</button></form>
<a href="/crm/iot_index?pageNo=${((pages.pageNo)!1) + 1}">Next</a>
</body></html>
