<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>Project</title></head>
<body>
<p><a href="/crm/project_index">Projects</a> - <a href="/crm/customer_show?customer.id=${(project.cid?c)!}">${project.customerName!}</a></p>
<h1>${project.projectName!}</h1>
<p>Visit reports: ${(project.visitreportCount)!0}<#if (project.visitReport)??> (newest <a href="/crm/visitReport_show?visitReport.id=${project.visitReport.id?c}">${(project.visitReport.visitDate?date)!}</a>)</#if></p>
<form action="/crm/project_update" method="post">
  <input type="hidden" name="project.id" value="${project.id?c}">
  <p>Stage <input name="project.projectStage" value="${project.projectStage!}"> Competitor <input name="project.competitor" value="${project.competitor!}"></p>
  <p>Description <textarea name="project.discription">${project.discription!}</textarea></p>
  <#list (project.detail)![] as d>
  <p>Product line <input name="project.detail[${d?index}].productLine" value="${d.productLine!}"> Model <input name="project.detail[${d?index}].mode" value="${d.mode!}"></p>
  </#list>
  <#list (project.contacts)![] as c>
  <p>Contact <input type="hidden" name="project.contacts[${c?index}].id" value="${c.id?c}"><a href="/crm/contact_show?contact.id=${c.id?c}">${c.chName!}</a></p>
  </#list>
  <button type="submit">Save</button>
</form>
</body></html>
