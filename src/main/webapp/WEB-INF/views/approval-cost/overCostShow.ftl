<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Over-limit request</title></head>
<body>
<p><a href="/approval/overCost_allApproval">Back</a></p>
<h1>Over-limit request ${(overCostApproval.serial)!}</h1>
<table>
  <tr><th>Applicant</th><td>${(overCostApproval.createUserName)!}</td></tr>
  <tr><th>Year / month</th><td>${(overCostApproval.year?c)!} / ${(overCostApproval.month)!}</td></tr>
  <tr><td colspan="2">Limit ${(overCostApproval.limit?c)!} Status ${(overCostApproval.status)!}</td></tr>
  <#if approvalUserLimit??><tr><th>My usable limit</th><td>${approvalUserLimit?c}</td></tr></#if>
</table>
<#macro records title list><#if list?has_content>
<table><tr><th>${title}</th><#list list as r><td>${(r.year?c)!}-${(r.month?c)!}</td></#list></tr>
  <tr><th>limit / usable</th><#list list as r><td>${(r.limit?c)!} / ${(r.usable?c)!}</td></#list></tr></table>
</#if></#macro>
<@records "Applicant's months" userApprovlRecord![]/>
<@records "My months" approvalUserLimitList![]/>
<#if haveAuthority!false>
<form action="/approval/overCost_approval" method="post">
  <input type="hidden" name="parent" value="T_OverCostApproval"/><input type="hidden" name="parentId" value="${overCostApproval.id}"/>
  <#list (userMails!{})?keys as m><label><input type="checkbox" name="mails" value="${m}" <#if (defaultUsers![])?seq_contains(m)>checked</#if>> ${userMails[m]!} &lt;${m}&gt;</label> </#list>
  <button type="submit">Approve</button>
  <button type="submit" formaction="/approval/flowApproval_invalid">Invalidate</button>
</form>
</#if>
</body>
</html>
