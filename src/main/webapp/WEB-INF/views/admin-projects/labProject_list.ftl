<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>实验项目</title></head>
<body>
<#include "_labNav.ftl">
<h1>实验项目</h1>
<form method="get" action="/admin/labProject_find">
  <label>项目编号 <input name="labProjectSearch.projectNo" value="${(labProjectSearch.projectNo)!}"></label>
  <label>项目名称 <input name="labProjectSearch.projectName" value="${(labProjectSearch.projectName)!}"></label>
  <label>我的角色 <select name="labProjectSearch.owner">
    <option value="-1">全部</option><option value="0">现场执行人</option><option value="1">项目负责人</option><option value="2">项目经理</option>
  </select></label>
  <label>开始日期 <input name="labProjectSearch.startDateS" value="${(labProjectSearch.startDateS)!}"> - <input name="labProjectSearch.startDateE" value="${(labProjectSearch.startDateE)!}"></label>
  <button type="submit">查询</button>
</form>
<table border="1">
<tr><th>编号</th><th>名称</th><th>部门</th><th>开始</th><th>结束</th><th>计划预算</th><th>计划工时</th><th>审批状态</th><th>创建人</th><th></th></tr>
<#if pages?? && pages.list??><#list pages.list as p>
<tr><td>${p.projectNo!}</td><td><a href="/admin/labProject_get?labProject.projectId=${p.projectId?c}">${p.projectName!}</a></td>
<td>${p.projectDept!}</td><td>${(p.startDate?string("yyyy-MM-dd"))!}</td><td>${(p.endDate?string("yyyy-MM-dd"))!}</td>
<td>${p.planAmt!}</td><td>${p.planTime!}</td><td>${p.approvalStatus!}</td><td>${p.createByName!}</td>
<td><a href="/admin/labProject_edit?labProject.projectId=${p.projectId?c}">修改</a>
<a href="/admin/labProject_labProjectTimeList?labProject.projectId=${p.projectId?c}">工时</a>
<a href="/admin/labProject_labProjectBudgetList?labProject.projectId=${p.projectId?c}">预算</a></td></tr>
</#list></#if>
</table>
<#include "_pages.ftl">
</body>
</html>
