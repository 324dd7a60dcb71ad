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
<#if haveAuthority!false>
<p><a href="/approval/approval_approval?parent=T_CostApproval&parentId=${costApproval.id}">Approve</a>
 - <a href="/approval/approval_reject?parent=T_CostApproval&parentId=${costApproval.id}">Reject</a></p>
</#if>
</body>
</html>
