<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>录用申请</title></head>
<body>
<p><a href="${returnUrl!'/hrEmp/employee_allApproval'}">录用申请</a></p>
<h1>${employeeApproval.cogobuyNo!} ${employeeApproval.approvalDept!} ${employeeApproval.positionName!}</h1>
<p>候选人 ${interview.name!} ${interview.sex!} ${(interview.age?c)!} ${interview.education!} ${interview.major!} ${interview.school!} 面试结果 ${interview.result!}</p>
<p>状态 ${employeeApproval.status!}<#if haveAuthority!false> - 待您审批</#if></p>
<h2>流程</h2>
<ul><#if flowProcess?? && flowProcess.flowApprovalProcesss??><#list flowProcess.flowApprovalProcesss as f><li>${f.approvalIndex!} ${f.notes!} ${(f.approvalUser.name)!}</li></#list></#if></ul>
</body>
</html>
