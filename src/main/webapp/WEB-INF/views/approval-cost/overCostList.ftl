<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Over-limit requests</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/approval/overCost_index">New request</a>
 - <a href="/approval/overCost_penddingApproval">Waiting for me</a> - <a href="/approval/overCost_allApproval">All</a></p>
<h1>Over-limit requests (${(pages.count)!0})</h1>
<table>
  <tr><th>Serial</th><th>Applicant</th><th>Year</th><th>Month</th><th>Limit</th><th>Status</th><th>Created</th></tr>
  <#list (pages.list)![] as o>
  <tr><td><a href="/approval/overCost_show?overCostApproval.id=${o.id}">${o.serial!}</a></td><td>${o.createUserName!}</td>
      <td>${(o.year?c)!}</td><td>${o.month!}</td><td>${o.limit!}</td><td>${o.status!}</td><td>${(o.createTime?string("yyyy-MM-dd HH:mm"))!}</td></tr>
  </#list>
</table>
</body>
</html>
