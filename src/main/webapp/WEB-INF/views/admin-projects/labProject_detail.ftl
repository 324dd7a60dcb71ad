<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>项目详情</title></head>
<body>
<#include "_labNav.ftl">
<#if labProjectData??>
<#assign d = labProjectData>
<h1>${d.projectNo!} ${d.projectName!}</h1>
<table border="1">
<tr><th>申请人</th><td>${(d.user.name)!} ${(d.user.userMail)!}</td></tr>
<tr><th>部门</th><td>${d.projectDept!}</td></tr>
<tr><th>周期</th><td>${(d.startDate?string("yyyy-MM-dd"))!} - ${(d.endDate?string("yyyy-MM-dd"))!}</td></tr>
<tr><th>计划预算 / 工时</th><td>${d.planAmt!} / ${d.planTime!}</td></tr>
<tr><th>说明</th><td>${d.description!}</td></tr>
<tr><th>审批状态</th><td>${d.approvalStatus!}<#if flowIsDelOrDone> (流程已结束)</#if></td></tr>
<tr><th>成员</th><td><#list d.members![] as m>${m.userName!} (类型 ${m.memberType!})<#sep>, </#list></td></tr>
</table>
<#if d.haveEditRight><p><a href="/admin/labProject_edit?labProject.projectId=${d.projectId?c}">修改</a></p></#if>
<p><a href="/admin/labProject_labProjectTimeList?labProject.projectId=${d.projectId?c}">工时汇总</a>
<a href="/admin/labProject_labProjectBudgetList?labProject.projectId=${d.projectId?c}">预算汇总</a></p>
<h2>审批流程</h2>
<#if flowProcess?? && flowProcess.flowApprovalProcesss??>
<ol><#list flowProcess.flowApprovalProcesss as f><li>${f.approvalStatus!} ${(f.approvalUser.name)!}<#if f.isCurrent?? && f.isCurrent == 1> (当前)</#if></li></#list></ol>
</#if>
<#if haveAuthority><p>您是当前审批人。</p></#if>
<h2>评论</h2>
<ul><#list comments![] as c><li>${c.content!}</li></#list></ul>
<#else>
<p>没有查看权限。</p>
</#if>
</body>
</html>
