<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>预算详情</title></head>
<body>
<#include "_labNav.ftl">
<#if labProjectBudgetData??>
<#assign b = labProjectBudgetData>
<h1>${b.budgetNo!}</h1>
<table border="1">
<tr><th>项目</th><td>${(b.labProject.projectName)!b.projectName!}</td></tr>
<tr><th>类型</th><td>${b.type!}</td></tr>
<tr><th>金额</th><td>${b.amt!} ${b.currency!}</td></tr>
<tr><th>状态</th><td>${b.approvalStatus!}<#if flowIsDelOrDone> (流程已结束)</#if></td></tr>
<tr><th>申请人</th><td>${(b.user.name)!} ${(b.createTime?string("yyyy-MM-dd HH:mm"))!}</td></tr>
</table>
<h2>审批流程</h2>
<#if flowProcess?? && flowProcess.flowApprovalProcesss??>
<ol><#list flowProcess.flowApprovalProcesss as f><li>${f.approvalStatus!} ${(f.approvalUser.name)!}</li></#list></ol>
</#if>
<#if haveAuthority><p>您是当前审批人。</p></#if>
<h2>评论</h2>
<ul><#list comments![] as c><li>${c.content!}</li></#list></ul>
<#else><p>没有查看权限。</p></#if>
</body>
</html>
