<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Customer accounts</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/approval/customerAccount_allot">New</a> - <a href="/approval/customerAccount_index">Mine</a> - <a href="/approval/customerAccount_allApproval">All</a></p>
<form action="/approval/customerAccount_allApproval" method="post">
  Customer <input name="customerName" value="${customerName!}"> Sales <input name="person" value="${person!}"> <input type="submit" value="Search">
</form>
<h1>Customer accounts (${(pages.count)!0})</h1>
<table>
  <tr><th>Serial</th><th>Customer</th><th>Code</th><th>Licence</th><th>Sales</th><th>Status</th><th>Created</th></tr>
  <#list (pages.list)![] as c>
  <tr><td><a href="/approval/customerAccount_show?customerAccountId=${c.id}">${c.serial!c.id}</a></td><td>${c.fullNameCh!}</td><td>${c.customerCode!}</td><td>${c.licenseNo!}</td>
      <td>${c.personName!}</td><td>${c.status!}</td><td>${(c.createdAt?string("yyyy-MM-dd HH:mm"))!}</td></tr>
  </#list>
</table>
</body>
</html>
