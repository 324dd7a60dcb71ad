<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Budget expense claims</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/approval/budgetCost_index">Waiting for me</a> - <a href="/approval/budgetCost_allApproval">All</a>
 - <a href="/approval/budgetCost_budgetList">Budgets</a></p>
<h1>Budget expense claims (${(pages.count)!0})<#if allCostSum??> - total ${allCostSum}</#if></h1>
<table>
  <tr><th>Budget no</th><th>Name</th><th>Submitted by</th><th>Currency</th><th>Budget</th><th>Claimed</th><th>Status</th></tr>
  <#list (pages.list)![] as b>
  <tr><td>${b.budgetNo!}</td><td><a href="/approval/budgetCost_show?budgetCostApproval.id=${b.id}">${b.name!}</a></td>
      <td>${b.submitPersonName!}</td><td>${b.currencyName!}</td><td>${b.budgetSum!}</td><td>${b.useSum!}</td><td>${b.status!}</td></tr>
  </#list>
</table>
</body>
</html>
