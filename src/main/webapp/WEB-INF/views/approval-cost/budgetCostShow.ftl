<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Budget expense claim</title></head>
<body>
<p><a href="/approval/budgetCost_index">Back</a></p>
<h1>${(budgetCostApproval.name)!} (budget ${(budgetCostApproval.budgetNo)!})</h1>
<table>
  <tr><th>Submitted by</th><td>${(budgetCostApproval.submitPersonName)!}</td></tr>
  <tr><th>Claimed</th><td>${(budgetCostApproval.useSum)!} ${(budgetCostApproval.currencyName)!}</td></tr>
  <tr><th>Budget</th><td>${(budgetApproval.name)!}: ${(budgetApproval.budgetSum)!}, used so far ${costSum!}</td></tr>
  <tr><th>Status</th><td>${(budgetCostApproval.status)!}</td></tr>
</table>
<#if haveAuthority!false>
<p><a href="/approval/approval_approval?parent=T_BudgetCostApproval&parentId=${budgetCostApproval.id}">Approve</a>
 - <a href="/approval/approval_reject?parent=T_BudgetCostApproval&parentId=${budgetCostApproval.id}">Reject</a></p>
</#if>
</body>
</html>
