<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>IoT project</title></head>
<body>
<p><a href="/crm/iot_index">IoT projects</a><#if iot.videoLink?has_content> - <a href="/crm/iot_playVideo?iot.id=${iot.id?c}">Video</a></#if></p>
<h1>${iot.iotId!} ${iot.projectName!}</h1>
<p>Customer: <#if (iot.customer)??>${iot.customer.chName!} ${iot.customer.regional!}</#if></p>
<p>Contacts (${(iot.contactCount)!0}): <#list (iot.contacts)![] as c><a href="/crm/contact_show?contact.id=${c.id?c}">${c.chName!}</a> </#list></p>
<form action="/crm/iot_updateIot" method="post">
  <input type="hidden" name="iot.id" value="${iot.id?c}">
  <p>Project name <input name="iot.projectName" value="${iot.projectName!}"> Class <input name="iot.classify" value="${iot.classify!}"></p>
  <p>State <input name="iot.state" value="${iot.state!}"> Reason (state 其他) <input name="iot.incalidReason" value="${iot.incalidReason!}"></p>
  <p>Link <input name="iot.link" value="${iot.link!}"> Progress <input name="iot.progress" value="${iot.progress!}"></p>
  <p>Remark <textarea name="iot.remark">${iot.remark!}</textarea></p>
  <button type="submit">Save</button>
</form>
</body></html>
