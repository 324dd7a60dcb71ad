<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Budget approval</title></head>
<body>
<p><a href="/approval/budget_allApproval">Back</a></p>
<h1>Budget ${(budgetApproval.budgetNo)!} ${(budgetApproval.name)!}</h1>
<table>
  <tr><th>Type</th><td>${(budgetApproval.typeName)!}</td></tr>
  <tr><th>Submitted by</th><td>${(budgetApproval.submitPersonName)!}</td></tr>
  <tr><th>Charge</th><td>${(budgetApproval.chargePerson)!}</td></tr>
  <tr><th>Budget / used</th><td>${(budgetApproval.budgetSum)!} / ${(budgetApproval.useSum)!} ${(budgetApproval.currencyName)!}</td></tr>
  <tr><th>Status</th><td>${(budgetApproval.status)!}</td></tr>
</table>
<#if haveAuthority!false>
<p><a href="/approval/approval_approval?parent=T_BudgetApproval&parentId=${budgetApproval.id}">Approve</a>
 - <a href="/approval/approval_reject?parent=T_BudgetApproval&parentId=${budgetApproval.id}">Reject</a></p>
</#if>
</body>
</html>
