<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>Service follow-ups</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/crm/iot_index">IoT projects</a> - <a href="/crm/serviceChance_label">Labels</a></p>
<form action="/crm/serviceChance_index" method="get">
  Topic <input name="serviceFollow.topic" value="${(serviceFollow.topic)!}"> Project or customer <input name="serviceFollow.iotName" value="${(serviceFollow.iotName)!}">
  Label <select name="serviceFollow.lableName"><option value=""></option><#list serviceLabels![] as l><option>${l.name!}</option></#list></select>
  <button type="submit">Search</button>
</form>
<p>${(pages.count)!0} follow-ups</p>
<table><tr><th>Topic</th><th>Service</th><th>Project</th><th>Status</th><th>Follower</th><th>In charge</th></tr>
<#list (pages.list)![] as f><tr><td>${f.topic!}</td><td>${f.lableName!}</td><td><a href="/crm/serviceChance_detail?serviceOpportunity.id=${f.serviceOpportunity?c}">${f.projectName!}</a></td><td>${f.status!}</td><td>${f.follwerName!}</td><td>${f.personChargeName!}</td></tr></#list>
</table>
<a href="/crm/serviceChance_index?pageNo=${((pages.pageNo)!1) + 1}">Next</a>
</body></html>
