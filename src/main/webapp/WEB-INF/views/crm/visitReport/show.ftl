<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>Visit report</title></head>
<body>
<p><a href="/crm/visitReport_index">Visit reports</a> - <a href="/crm/customer_show?customer.id=${(visitReport.cid?c)!}">${visitReport.customerName!}</a></p>
<h1>${(visitReport.visitDate?date)!} ${visitReport.projectName!}</h1>
<p>Contacts: <#list (visitReport.contacts)![] as c><a href="/crm/contact_show?contact.id=${c.id?c}">${c.chName!}</a> </#list></p>
<p>Comments: <#list (visitReport.comments)![] as c>${c.content!}; </#list></p>
<form action="/crm/visitReport_update" method="post">
  <input type="hidden" name="visitReport.id" value="${visitReport.id?c}">
  <input type="hidden" name="visitReport.cid" value="${(visitReport.cid?c)!}">
  <input type="hidden" name="visitReport.pid" value="${(visitReport.pid?c)!}">
  <p>Visit date <input name="visitReport.visitDate" value="${(visitReport.visitDate?string('yyyy-MM-dd'))!}"> Way <input name="visitReport.visitWay" value="${visitReport.visitWay!}"></p>
  <p>Content <textarea name="visitReport.content">${visitReport.content!}</textarea></p>
  <p>Chance <input name="visitReport.chance" value="${visitReport.chance!}"></p>
  <#list (visitReport.contacts)![] as c><input type="hidden" name="visitReport.contacts[${c?index}].id" value="${c.id?c}"></#list>
  <button type="submit">Save</button>
</form>
</body></html>
