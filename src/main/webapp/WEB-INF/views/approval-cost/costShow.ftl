<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Cost approval</title></head>
<body>
<p><a href="/approval/cost_allApproval">Back</a></p>
<h1>Cost approval ${(costApproval.serialNo)!}</h1>
<table>
  <tr><th>Category</th><td>${(costApproval.category)!}</td></tr>
  <tr><th>Applicant</th><td>${(costApproval.createUserName)!}</td></tr>
  <tr><th>BU / department</th><td>${(costApproval.buName)!} / ${(costApproval.departmentName)!}</td></tr>
  <tr><th>Currency</th><td>${(costApproval.currencyName)!}</td></tr>
  <tr><th>Total</th><td>${(costApproval.totalSum)!}</td></tr>
  <tr><th>Debt</th><td>${(costApproval.debt)!}</td></tr>
  <tr><th>Status</th><td>${(costApproval.status)!}</td></tr>
</table>
<#assign c = costApproval>
<#include "costLines.ftl">
<#if costApproval.prompt??><p>${costApproval.prompt}</p></#if>
<table>
  <tr><th>Step</th><th>Approver</th><th>Done</th></tr>
  <#list (flowProcess.flowApprovalProcesss)![] as st><tr><td>${st.approvalIndex!} ${st.notes!}</td><td>${(st.approvalUser.name)!}</td><td>${(st.approvalTime?string("yyyy-MM-dd HH:mm"))!}<#if (st.isCurrent!0) == 1> (current)</#if></td></tr></#list>
</table>
<p><a href="/approval/cost_print?costApproval.id=${costApproval.id}">Print</a>
<#if costApproval.category! == "travel"> - <a href="/approval/cost_copyTravel?costApproval.id=${costApproval.id}">Copy</a>
<#elseif costApproval.category! == "daily"> - <a href="/approval/cost_copyDaily?costApproval.id=${costApproval.id}">Copy</a>
<#else> - <a href="/approval/cost_copyDept?costApproval.id=${costApproval.id}">Copy</a></#if></p>
<#macro mailBoxes><#list (userMails!{})?keys as m><label><input type="checkbox" name="mails" value="${m}" <#if (defaultUsers![])?seq_contains(m!"")>checked</#if>> ${userMails[m]!} &lt;${m}&gt;</label> </#list></#macro>
<#if (haveAuthority!false) && !(flowIsDelOrDone!false)>
<#if createOrCheck!false>
<form action="/approval/cost_costFinanceApproval" method="post">
  <input type="hidden" name="costApproval.id" value="${costApproval.id}"/>
  Debt <input name="costApproval.debt" value="${(costApproval.debt?c)!}"/> Deduct <input name="costApproval.deduct" value="${(costApproval.deduct?c)!}"/>
  <@mailBoxes/> <button type="submit">Pay</button>
</form>
<#elseif assistantCheck!false>
<form action="/approval/cost_assistantApproval" method="post">
  <input type="hidden" name="costApproval.id" value="${costApproval.id}"/>
  <@mailBoxes/> <button type="submit">Approve for the VP/GM</button>
</form>
<#else>
<form action="/approval/flowApproval_approval" method="post">
  <input type="hidden" name="parent" value="T_CostApproval"/><input type="hidden" name="parentId" value="${costApproval.id}"/>
  <@mailBoxes/> <button type="submit">Approve</button>
  <button type="submit" formaction="/approval/flowApproval_invalid">Invalidate</button>
</form>
</#if>
</#if>
<#if costHistory??>
<table>
  <tr><th>Month</th><#list costHistory.months![] as m><td>${m}</td></#list></tr>
  <tr><th>Total (RMB)</th><#list costHistory.sums![] as s><td>${s}</td></#list></tr>
</table>
</#if>
</body>
</html>
