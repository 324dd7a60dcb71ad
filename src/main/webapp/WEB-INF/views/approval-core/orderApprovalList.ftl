<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Order approvals</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/approval/orderApproval_add">New order</a>
 - <a href="/approval/orderApproval_index?status=P">Waiting</a> - <a href="/approval/orderApproval_index?status=A">All</a></p>
<h1>Order approvals (${(pages.count)!0})</h1>
<table>
  <tr><th>Id</th><th>Business unit</th><th>Status</th><th>Created</th><th>Updated</th></tr>
  <#list (pages.list)![] as o>
  <tr><td><a href="/approval/orderApproval_show?id=${o.id}">${o.id}</a></td><td>${o.buId!}</td><td>${o.status!}</td>
      <td>${(o.createTime?string("yyyy-MM-dd HH:mm"))!}</td><td>${(o.updateTime?string("yyyy-MM-dd HH:mm"))!}</td></tr>
  </#list>
</table>
</body>
</html>
