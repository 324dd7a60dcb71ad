<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>CRM projects</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/crm/customer_index">Customers</a> - <a href="/crm/project_addIndex">New project</a></p>
<form action="/crm/project_index" method="get">
  Search <input name="project.condition" value="${(project.condition)!}"> <button type="submit">Search</button>
</form>
<p>${(pages.count)!0} projects</p>
<table>
  <tr><th>Project</th><th>Customer</th><th>Stage</th><th>Created by</th></tr>
  <#list (pages.list)![] as p>
  <tr><td><a href="/crm/project_show?project.id=${p.id?c}">${p.projectName!}</a></td><td>${p.customerName!}</td><td>${p.projectStage!}</td><td>${p.createUserName!}</td></tr>
  </#list>
</table>
<a href="/crm/project_index?pageNo=${((pages.pageNo)!1) + 1}">Next</a>
</body></html>
