<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>Service chances</title></head>
<body>
<p><a href="/crm/iot_show?iot.id=${iot.id?c}">${iot.projectName!}</a> - <a href="/crm/serviceChance_index">Follow-ups</a> - <a href="/crm/serviceChance_label">Labels</a></p>
<h1>${iot.projectName!} (${(customer.chName)!})</h1>
<p>Service chances: <#list serviceOpportunitys![] as o><a href="/crm/serviceChance_detail?serviceOpportunity.id=${o.id?c}">${o.lableName!}</a> </#list></p>
<form action="/crm/serviceChance_addServiceChance" method="post">
  <input type="hidden" name="serviceOpportunity.project" value="${iot.id?c}">
  <select name="serviceOpportunity.serviceLable"><#list serviceLabels![] as l><option value="${l.id?c}">${l.name!}</option></#list></select>
  Label name <input name="serviceOpportunity.lableName"> <button type="submit">Add service chance</button>
</form>
<#if (serviceOpportunity.id)??>
<h2>${serviceOpportunity.lableName!}</h2>
<form action="/crm/serviceChance_addServiceFollow" method="post">
  <input type="hidden" name="serviceFollow.serviceOpportunity" value="${serviceOpportunity.id?c}">
  <p>Topic <input name="serviceFollow.topic"> Status <input name="serviceFollow.status"> Priority <input name="serviceFollow.priorityLevel"></p>
  <p>Follower id <input name="serviceFollow.follwer"> name <input name="serviceFollow.follwerName"> In charge id <input name="serviceFollow.personCharge"> name <input name="serviceFollow.personChargeName"></p>
  <p>Report to (user ids) <input name="serviceFollow.reportTo"> Description <textarea name="serviceFollow.description"></textarea></p>
  <button type="submit">Add follow-up</button>
</form>
</#if>
</body></html>
