<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Budget approvals</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/approval/budget_index">Waiting for me</a> - <a href="/approval/budget_allApproval">All</a>
 - <a href="/approval/budget_newIndex">New budget</a> - <a href="/approval/budget_exportList">Export</a></p>
<h1>Budget approvals (${(pages.count)!0})<#if allBudgetSum??> - total ${allBudgetSum}</#if></h1>
<form action="/approval/budget_allApproval" method="post">
  Budget no <input name="budgetApproval.budgetNo" value="${(budgetApproval.budgetNo)!}"/>
  <button type="submit">Search</button>
</form>
<table>
  <tr><th>Budget no</th><th>Name</th><th>Type</th><th>Submitted by</th><th>Charge</th><th>Currency</th><th>Budget</th><th>Used</th><th>Status</th></tr>
  <#list (pages.list)![] as b>
  <tr><td><a href="/approval/budget_show?budgetApproval.id=${b.id}">${b.budgetNo!}</a></td><td>${b.name!}</td><td>${b.typeName!}</td>
      <td>${b.submitPersonName!}</td><td>${b.chargePerson!}</td><td>${b.currencyName!}</td><td>${b.budgetSum!}</td><td>${b.useSum!}</td><td>${b.status!}</td>
      <td><a href="/approval/budgetCost_newIndex?budgetId=${b.id?c}">Claim</a></td></tr>
  </#list>
</table>
</body>
</html>
