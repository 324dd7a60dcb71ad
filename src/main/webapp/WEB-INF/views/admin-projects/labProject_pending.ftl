<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>待审批项目</title></head>
<body>
<#include "_labNav.ftl">
<h1>待我审批的项目</h1>
<form method="get" action="/admin/labProject_pending">
  <label>项目名称 <input name="labProjectSearch.projectName" value="${(labProjectSearch.projectName)!}"></label>
  <button type="submit">查询</button>
</form>
<table border="1">
<tr><th>编号</th><th>名称</th><th>开始</th><th>结束</th><th>计划预算</th><th>创建人</th><th>创建时间</th></tr>
<#if pages?? && pages.list??><#list pages.list as p>
<tr><td>${p.projectNo!}</td><td><a href="/admin/labProject_get?labProject.projectId=${p.projectId?c}">${p.projectName!}</a></td>
<td>${(p.startDate?string("yyyy-MM-dd"))!}</td><td>${(p.endDate?string("yyyy-MM-dd"))!}</td><td>${p.planAmt!}</td>
<td>${p.createByName!}</td><td>${(p.createTime?string("yyyy-MM-dd HH:mm"))!}</td></tr>
</#list></#if>
</table>
<#include "_pages.ftl">
</body>
</html>
