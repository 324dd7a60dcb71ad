<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Budget expense claim</title></head>
<body>
<p><a href="/approval/budgetCost_index">Back</a></p>
<h1>${(budgetCostApproval.name)!} (budget ${(budgetCostApproval.budgetNo)!})</h1>
<p>Current step: ${(flowProcess.currentStatus.notes)!}</p>
<table>
  <tr><th>Submitted by</th><td>${(budgetCostApproval.submitPersonName)!}</td></tr>
  <tr><th>Claimed</th><td>${(budgetCostApproval.useSum)!} ${(budgetCostApproval.currencyName)!}</td></tr>
  <tr><th>Budget</th><td>${(budgetApproval.name)!}: ${(budgetApproval.budgetSum)!}, used so far ${costSum!}</td></tr>
  <tr><th>Status</th><td>${(budgetCostApproval.status)!}</td></tr>
</table>
<table>
  <tr><th>Use</th><th>Amount</th></tr>
  <#list (budgetCostApproval.detailList)![] as d><tr><td>${d.memo!}</td><td>${d.useMoney!}</td></tr></#list>
</table>
<p><a href="/approval/budgetCost_print?budgetCostApproval.id=${budgetCostApproval.id?c}">Print</a></p>
<#if haveAuthority!false>
<form method="post" action="/approval/flowApproval_approval">
  <input type="hidden" name="parent" value="T_BudgetCostApproval"><input type="hidden" name="parentId" value="${budgetCostApproval.id?c}">
  <#list (userMails!{})?keys as m><label><input type="checkbox" name="mails" value="${m}"<#if (defaultUsers![])?seq_contains(m)> checked</#if>> ${userMails[m]!}</label> </#list>
  <button type="submit">Approve</button> <button type="submit" formaction="/approval/flowApproval_invalid">Reject</button>
</form>
</#if>
</body>
</html>
