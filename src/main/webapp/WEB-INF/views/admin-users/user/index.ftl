<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Users</title></head>
<body>
<p><a href="/admin/index">Home</a> | <a href="/admin/userLevel_index">User tree</a></p>
<h1>Users</h1>
<form action="/admin/user_index" method="get">
  Name <input name="name" value="${name!}"> E-mail <input name="email" value="${email!}">
  <button type="submit">Search</button>
</form>
<table border="1">
<tr><th>Name</th><th>E-mail</th><th>ERP user</th><th></th></tr>
<#list userList![] as u>
<tr><td>${u.name!}</td><td>${u.userMail!}</td><td>${u.erpUserName!}</td>
<td><a href="/admin/user_show?user.id=${u.id?c}">Rights</a>
 | <a href="/admin/userRole_showRole?user.id=${u.id?c}">Role limits</a>
 | <a href="/admin/user_userERP?user.id=${u.id?c}">ERP user</a>
 | <a href="/admin/user_person?user.id=${u.id?c}">Persons</a>
 | <a href="/admin/user_customer?user.id=${u.id?c}">Customers</a>
 | <a href="/admin/user_inventoryClass?user.id=${u.id?c}">Inventory classes</a>
 | <a href="/admin/user_defBu?user.id=${u.id?c}">Default BU</a>
 | <a href="/admin/user_defDept?user.id=${u.id?c}">Default department</a></td></tr>
</#list>
</table>
<h2>Offices (AD users)</h2>
<ul>
<#list officeList![] as o>
  <li><a href="/admin/user_showOfficeAdUser?office.id=${o.id?c}&amp;office.name=${o.name?url('UTF-8')}">${o.name!}</a></li>
</#list>
</ul>
</body>
</html>
