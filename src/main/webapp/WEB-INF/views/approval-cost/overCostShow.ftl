<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Over-limit request</title></head>
<body>
<p><a href="/approval/overCost_allApproval">Back</a></p>
<h1>Over-limit request ${(overCostApproval.serial)!}</h1>
<table>
  <tr><th>Applicant</th><td>${(overCostApproval.createUserName)!}</td></tr>
  <tr><th>Year / month</th><td>${(overCostApproval.year?c)!} / ${(overCostApproval.month)!}</td></tr>
  <tr><th>Limit</th><td>${(overCostApproval.limit)!}</td></tr>
  <tr><th>Status</th><td>${(overCostApproval.status)!}</td></tr>
  <#if approvalUserLimit??><tr><th>My usable limit</th><td>${approvalUserLimit}</td></tr></#if>
</table>
<#if haveAuthority!false>
<form action="/approval/overCost_approval" method="post">
  <input type="hidden" name="parent" value="T_OverCostApproval"/><input type="hidden" name="parentId" value="${overCostApproval.id}"/>
  <button type="submit">Approve</button>
</form>
</#if>
</body>
</html>
