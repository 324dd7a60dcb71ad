<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Budget approval</title></head>
<body>
<p><a href="/approval/budget_allApproval">Back</a></p>
<h1>Budget ${(budgetApproval.budgetNo)!} ${(budgetApproval.name)!}</h1>
<p>Current step: ${(flowProcess.currentStatus.notes)!}</p>
<table>
  <tr><th>Type</th><td>${(budgetApproval.typeName)!}</td></tr>
  <tr><th>Submitted by</th><td>${(budgetApproval.submitPersonName)!}</td></tr>
  <tr><th>Charge</th><td>${(budgetApproval.chargePerson)!}</td></tr>
  <tr><th>Budget / used</th><td>${(budgetApproval.budgetSum)!} / ${(budgetApproval.useSum)!} ${(budgetApproval.currencyName)!}</td></tr>
  <tr><th>Status</th><td>${(budgetApproval.status)!}</td></tr>
</table>
<table>
  <tr><th>Use</th><th>Budget</th><th>Used</th></tr>
  <#list detailList![] as d><tr><td>${d.description!}</td><td>${d.budget!}</td><td>${d.useSum!}</td></tr></#list>
</table>
<p><a href="/approval/budget_copyApproval?budgetApproval.id=${budgetApproval.id?c}">Copy</a><#if createMan!false> - <a href="/approval/budget_edit?budgetApproval.id=${budgetApproval.id?c}">Edit</a></#if>
<#if (budgetApproval.status!"") == "B"> - <a href="/approval/budgetCost_newIndex?budgetId=${budgetApproval.id?c}">Claim against it</a></#if></p>
<#if haveAuthority!false>
<form method="post" action="/approval/flowApproval_approval">
  <input type="hidden" name="parent" value="T_BudgetApproval"><input type="hidden" name="parentId" value="${budgetApproval.id?c}">
  <#list (userMails!{})?keys as m><label><input type="checkbox" name="mails" value="${m}"<#if (defaultUsers![])?seq_contains(m)> checked</#if>> ${userMails[m]!}</label> </#list>
  <button type="submit">Approve</button> <button type="submit" formaction="/approval/flowApproval_invalid">Reject</button>
</form>
</#if>
</body>
</html>
