<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>CRM contacts</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/crm/customer_index">Customers</a> - <a href="/crm/contact_addIndex">New contact</a></p>
<form action="/crm/contact_index" method="get">
  Name <input name="contact.condition1" value="${(contact.condition1)!}">
  Phone <input name="contact.condition2" value="${(contact.condition2)!}">
  <button type="submit">Search</button>
</form>
<p>${(pages.count)!0} contacts</p>
<table>
  <tr><th>Name</th><th>Customer</th><th>Mobile</th><th>E-mail</th><th>Position</th><th>Follower</th></tr>
  <#list (pages.list)![] as c>
  <tr><td><a href="/crm/contact_show?contact.id=${c.id?c}">${c.chName!}</a></td><td>${c.customerName!}</td><td>${c.phone!}</td><td>${c.email!}</td><td>${c.position!}</td><td>${c.followUser!}</td></tr>
  </#list>
</table>
<a href="/crm/contact_index?pageNo=${((pages.pageNo)!1) + 1}">Next</a>
</body></html>
