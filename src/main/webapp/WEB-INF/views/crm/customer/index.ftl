<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>CRM customers</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/crm/customer_addIndex">New customer</a> - <a href="/crm/contact_index">Contacts</a> - <a href="/crm/project_index">Projects</a> - <a href="/crm/visitReport_index">Visit reports</a></p>
<form action="/crm/customer_index" method="get">
  Name <input name="customer.condition" value="${(customer.condition)!}">
  Follower <input name="customer.followName" value="${(customer.followName)!}">
  <button type="submit">Search</button>
</form>
<p>${(pages.count)!0} customers</p>
<table>
  <tr><th>Chinese name</th><th>English name</th><th>Type</th><th>Nature</th><th>City</th><th>Follower</th><th>Created by</th></tr>
  <#list (pages.list)![] as c>
  <tr><td><a href="/crm/customer_show?customer.id=${c.id?c}">${c.chName!}</a></td><td>${c.enName!}</td><td>${c.type!}</td><td>${c.nature!}</td><td>${c.regional!}</td><td>${c.followName!}</td><td>${c.createUserName!}</td></tr>
  </#list>
</table>
<#if (pages.pageNo)?? && pages.pageNo gt 1><a href="/crm/customer_index?pageNo=${pages.pageNo - 1}">Previous</a></#if>
<a href="/crm/customer_index?pageNo=${((pages.pageNo)!1) + 1}">Next</a>
</body></html>
