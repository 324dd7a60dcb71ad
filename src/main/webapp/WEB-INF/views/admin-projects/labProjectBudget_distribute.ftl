<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>预算分布</title></head>
<body>
<#include "_labNav.ftl">
<h1>预算分布</h1>
<form method="get" action="/admin/labProjectBudget_distribute">
  <label>项目名称 <input name="labProjectBudgetSearch.projectName" value="${(labProjectBudgetSearch.projectName)!}"></label>
  <label>类型 <input name="labProjectBudgetSearch.type" value="${(labProjectBudgetSearch.type)!}"></label>
  <button type="submit">查询</button>
</form>
<form method="get" action="/admin/labProjectBudget_createwbDistribute">
  <input type="hidden" name="labProjectBudgetSearch.projectName" value="${(labProjectBudgetSearch.projectName)!}">
  <input type="hidden" name="labProjectBudgetSearch.type" value="${(labProjectBudgetSearch.type)!}">
  <button type="submit">导出</button>
</form>
<table border="1">
<tr><th>项目编号</th><th>项目</th><th>项目总预算</th><th>预算编号</th><th>类型</th><th>金额</th><th>币种</th></tr>
<#list (pages.list)![] as b>
<tr><td>${b.projectNo!}</td><td>${b.projectName!}</td><td>${b.planAmt!}</td><td>${b.budgetNo!}</td><td>${b.type!}</td><td>${b.amt!}</td><td>${b.currency!}</td></tr>
</#list>
</table>
<#include "_pages.ftl">
</body>
</html>
