<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>职位申请</title></head>
<body>
<p><a href="${returnUrl!'/hrEmp/position_allApproval'}">职位申请</a></p>
<h1>${positionApproval.cogobuyNo!} ${positionApproval.dept!} ${positionApproval.positionName!}</h1>
<p>类型 ${positionApproval.type!} 级别 ${(positionApproval.level?c)!} 性质 ${positionApproval.nature!} 人数 ${(positionApproval.quantity?c)!}
   到岗 ${(positionApproval.needTime?string('yyyy-MM-dd'))!} 地点 ${positionApproval.workPlace!} 申请人 ${positionApproval.createUserName!} 状态 ${positionApproval.status!}</p>
<#if haveAuthority!false>
<form action="/hrEmp/position_approval" method="post"><input type="hidden" name="positionApproval.id" value="${positionApproval.id?c}"> <button type="submit">同意</button></form>
</#if>
<h2>流程</h2>
<ul><#if flowProcess?? && flowProcess.flowApprovalProcesss??><#list flowProcess.flowApprovalProcesss as f><li>${f.approvalIndex!} ${f.notes!} ${(f.approvalUser.name)!}</li></#list></#if></ul>
</body>
</html>
