<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>项目预算</title></head>
<body>
<#include "_labNav.ftl">
<p><a href="/admin/labProjectBudget_find">预算列表</a> | <a href="/admin/labProjectBudget_pending">待处理预算</a> | <a href="/admin/labProjectBudget_apply">申请预算</a> | <a href="/admin/labProjectBudget_distribute">预算分布</a></p>
<h1>项目预算</h1>
<form method="get" action="/admin/labProjectBudget_find">
  <label>项目名称 <input name="labProjectBudgetSearch.projectName" value="${(labProjectBudgetSearch.projectName)!}"></label>
  <label>申请人 <input name="labProjectBudgetSearch.createByName" value="${(labProjectBudgetSearch.createByName)!}"></label>
  <label>类型 <input name="labProjectBudgetSearch.type" value="${(labProjectBudgetSearch.type)!}"></label>
  <label>日期 <input name="labProjectBudgetSearch.startDate" value="${(labProjectBudgetSearch.startDate)!}"> - <input name="labProjectBudgetSearch.endDate" value="${(labProjectBudgetSearch.endDate)!}"></label>
  <button type="submit">查询</button>
</form>
<table border="1">
<tr><th>预算编号</th><th>项目</th><th>类型</th><th>金额</th><th>币种</th><th>状态</th><th>申请人</th><th>时间</th></tr>
<#if pages?? && pages.list??><#list pages.list as b>
<tr><td><a href="/admin/labProjectBudget_get?labProjectBudget.budgetId=${b.budgetId?c}">${b.budgetNo!}</a></td><td>${(b.labProject.projectName)!b.projectName!}</td>
<td>${b.type!}</td><td>${b.amt!}</td><td>${b.currency!}</td><td>${b.approvalStatus!}</td><td>${b.createByName!}</td><td>${(b.createTime?string("yyyy-MM-dd"))!}</td></tr>
</#list></#if>
</table>
<#include "_pages.ftl">
</body>
</html>
