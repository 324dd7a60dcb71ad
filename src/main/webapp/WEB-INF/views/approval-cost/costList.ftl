<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Cost approvals</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/approval/cost_index">Waiting for me</a> - <a href="/approval/cost_allApproval">All</a> - New: <a href="/approval/cost_dailyIndex">daily</a>, <a href="/approval/cost_travelIndex">travel</a>, <a href="/approval/cost_departmentIndex">department</a> - <a href="/approval/cost_backupList">Drafts</a></p>
<h1>Cost approvals (${(pages.count)!0})</h1>
<form action="/approval/cost_allApproval" method="post">
  Serial no <input name="costApproval.serialNo" value="${(costApproval.serialNo)!}"/>
  <button type="submit">Search</button>
</form>
<table>
  <tr><th>Serial no</th><th>Category</th><th>Applicant</th><th>BU</th><th>Department</th><th>Currency</th><th>Total</th><th>Status</th><th>Created</th></tr>
  <#list (pages.list)![] as c>
  <tr><td><a href="/approval/cost_show?costApproval.id=${c.id}">${c.serialNo!}</a></td><td>${c.category!}</td><td>${c.createUserName!}</td>
      <td>${c.buName!}</td><td>${c.departmentName!}</td><td>${c.currencyName!}</td><td>${c.totalSum!}</td><td>${c.status!}</td>
      <td>${(c.createTime?string("yyyy-MM-dd HH:mm"))!}</td></tr>
  </#list>
</table>
</body>
</html>
