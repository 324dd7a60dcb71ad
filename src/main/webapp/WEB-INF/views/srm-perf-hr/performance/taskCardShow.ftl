<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>任务卡</title></head>
<body>
<p><a href="${returnUrl!'/performance/taskCard_allApproval'}">任务卡</a></p>
<h1>${taskCard.cogobuyNo!}</h1>
<p>${taskCard.firstDep!} ${taskCard.secondDep!} ${taskCard.thirdDep!} 角色 ${taskCard.role!} 年度 ${(taskCard.year?c)!} ${taskCard.assessPeriod!} ${taskCard.periodDetail!}</p>
<p>申请人 ${taskCard.createUserName!} 状态 ${taskCard.status!}</p>
<table>
  <tr><th>指标</th><th>说明</th><th>考核方式</th><th>权重</th><th>计划月份</th><th></th></tr>
  <#list taskCard.details![] as d>
  <tr><td>${d.indexName!}</td><td>${d.description!}</td><td>${d.checkWay!}</td>
    <td colspan="2"><form action="/performance/taskCard_updateDetail" method="post"><input type="hidden" name="detail.id" value="${d.id?c}">
      <input name="detail.weight" value="${(d.weight?c)!}"> <input name="detail.planMonth" value="${d.planMonth!}"> <button type="submit">修改</button></form></td>
    <td><form action="/performance/taskCard_deleteDetail" method="post"><input type="hidden" name="detail.id" value="${d.id?c}"><button type="submit">删除</button></form></td></tr>
  </#list>
</table>
<h2>添加指标</h2>
<form action="/performance/taskCard_addDetail" method="post">
  <input type="hidden" name="detail.mainId" value="${taskCard.id?c}">
  指标 <input name="detail.indexName"> 说明 <input name="detail.description"> 考核方式 <input name="detail.checkWay"> 权重 <input name="detail.weight"> 计划月份 <input name="detail.planMonth">
  <button type="submit">添加</button>
</form>
<#if haveAuthority!false><p>待您审批</p></#if>
<h2>流程</h2>
<ul><#if flowProcess?? && flowProcess.flowApprovalProcesss??><#list flowProcess.flowApprovalProcesss as f><li>${f.approvalIndex!} ${f.notes!} ${(f.approvalUser.name)!}</li></#list></#if></ul>
</body>
</html>
