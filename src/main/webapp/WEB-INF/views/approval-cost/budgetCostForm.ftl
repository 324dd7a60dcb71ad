<#-- new expense claim against an approved budget (newIndex); create answers "success_<id>" or a message -->
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Budget expense claim</title></head>
<body>
<p><a href="/approval/budgetCost_budgetList">Budgets</a> - <a href="/approval/budgetCost_allApproval">All claims</a></p>
<h1>Claim against ${(budget.budgetNo)!} ${(budget.name)!}</h1>
<p>Budget ${(budget.budgetSum)!} ${(budget.currencyName)!}, claimed so far ${costSum!0}, charge person ${(budget.chargePerson)!} ${(budget.chargePersonEmail)!}</p>
<#assign c = budgetCostApproval!{}>
<form method="post" action="/approval/budgetCost_create">
  <input type="hidden" name="key" value="${key!}">
  <input type="hidden" name="budgetId" value="${(budget.id?c)!}">
  <input type="hidden" name="budget.chargePersonEmail" value="${(budget.chargePersonEmail)!}">
  <input type="hidden" name="budgetCostApproval.budgetNo" value="${(c.budgetNo)!}">
  <input type="hidden" name="budgetCostApproval.name" value="${(c.name)!}">
  <input type="hidden" name="budgetCostApproval.budgetSum" value="${(c.budgetSum?c)!}">
  <input type="hidden" name="budgetCostApproval.submitPerson" value="${(c.submitPerson?c)!}">
  <input type="hidden" name="budgetCostApproval.submitPersonName" value="${(currentUser.name)!}">
  <p>BU <select name="budgetCostApproval.buId"><#list buList![] as bu><option value="${bu.id?c}">${bu.name!}</option></#list></select>
     Department <select name="budgetCostApproval.departmentId"><#list deptList![] as d><option value="${d.id?c}">${d.departmentName!}</option></#list></select>
     Region <select name="budgetCostApproval.regionName"><#list regionList![] as r><option>${r.name!}</option></#list></select></p>
  <p>Currency <select name="budgetCostApproval.currencyName"><#list currencyList![] as cu><option<#if (c.currencyName!"") == (cu.currencyName!"")> selected</#if>>${cu.currencyName!}</option></#list></select>
     code <input name="budgetCostApproval.currencyCode" value="${(c.currencyCode)!}"></p>
  <p>Payment <select name="budgetCostApproval.payType"><option value="1">private</option><option value="0">company (account below)</option></select>
     account name <input name="budgetCostApproval.accountName"> bank <input name="budgetCostApproval.bankName"> account <input name="budgetCostApproval.bankaccount"></p>
  <table>
    <tr><th>Budget line</th><th>Budget</th><th>Used</th><th>Cost type</th><th>Use</th><th>Amount</th></tr>
    <#list (budget.detailList)![] as d>
    <tr><td>${d.description!}<input type="hidden" name="budgetCostApproval.detailList[${d_index}].detailId" value="${d.id?c}"></td><td>${d.budget!}</td><td>${d.useSum!}</td>
        <td><select name="budgetCostApproval.detailList[${d_index}].costName"><#list dailyCostTypeList![] as t><option>${t.name!}</option></#list></select></td>
        <td><input name="budgetCostApproval.detailList[${d_index}].memo"></td><td><input name="budgetCostApproval.detailList[${d_index}].useMoney"></td></tr>
    </#list>
  </table>
  <p>Total <input name="budgetCostApproval.useSum"></p>
  <p>Approvers: <a href="/approval/budgetCost_showConfirmMail">budgetCost_showConfirmMail</a>; mail to <input name="mails"></p>
  <p><button type="submit">Submit</button></p>
</form>
</body>
</html>
