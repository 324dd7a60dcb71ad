<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Node requests</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/approval/nodeApproval_peddingApproval">Waiting for me</a> - <a href="/approval/nodeApproval_allApproval">All</a></p>
<h1>Node requests (${(pages.count)!0})</h1>
<table>
  <tr><th>No.</th><th>Type</th><th>Employee</th><th>Created by</th><th>Created</th><th>Status</th></tr>
  <#list (pages.list)![] as n>
  <tr><td><a href="/approval/nodeApproval_show?nodeApproval.id=${n.id}">${n.cogobuyNo!}</a></td><td>${n.approvalName!n.approvalType!}</td>
      <td>${n.employee!}</td><td>${n.createUserName!}</td><td>${(n.createTime?string("yyyy-MM-dd"))!}</td><td>${n.status!}</td></tr>
  </#list>
</table>
</body>
</html>
