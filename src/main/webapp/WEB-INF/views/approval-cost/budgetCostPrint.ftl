<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Budget expense claim</title></head>
<body>
<h1>${(budgetCostApproval.name)!} (budget ${(budgetCostApproval.budgetNo)!})</h1>
<table>
  <tr><th>Submitted by</th><td>${(budgetCostApproval.submitPersonName)!}</td><th>Date</th><td>${(budgetCostApproval.submitDate?string("yyyy-MM-dd"))!}</td></tr>
  <tr><th>Claimed</th><td>${(budgetCostApproval.useSum)!} ${(budgetCostApproval.currencyName)!}</td><th>Pay type</th><td>${(budgetCostApproval.payType)!}</td></tr>
  <#if (budgetCostApproval.payType)?? && budgetCostApproval.payType == 0>
  <tr><th>Bank</th><td>${(budgetCostApproval.bankName)!}</td><th>Account</th><td>${(budgetCostApproval.accountName)!} ${(budgetCostApproval.bankaccount)!}</td></tr>
  </#if>
  <tr><th>Department head</th><td>${head!}</td><th>Checked by</th><td>${checkPerson!}</td></tr>
</table>
</body>
</html>
