<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>项目</title></head>
<body>
<p><a href="/admin/index">首页</a> | <a href="/admin/project_find">项目</a> | <a href="/admin/projectBuilding_find">在建项目</a></p>
<h1>项目</h1>
<form method="get" action="/admin/project_find">
  <label>开始 <input name="startTime" value="${startTime!}"> - <input name="endTime" value="${endTime!}"></label>
  <label>负责人 <input name="personCharge" value="${personCharge!}"></label>
  <label>状态 <select name="status"><option value="-1">全部</option><option value="0">进行中</option><option value="2">延期</option><option value="3">完成</option></select></label>
  <label>关键字 <input name="keyword" value="${keyword!}"></label>
  <button type="submit">查询</button>
</form>
<table border="1">
<tr><th>编号</th><th>名称</th><th>负责人</th><th>创建人</th><th>开始</th><th>计划结束</th><th>进度</th><th>状态</th></tr>
<#if pages?? && pages.list??><#list pages.list as p>
<tr><td>${p.projectNo!}</td><td><a href="/admin/project_detail?id=${p.id?c}">${p.name!}</a></td>
<td>${(p.personChargeTUser.name)!}</td><td>${(p.createTUser.name)!}</td><td>${(p.startTime?string("yyyy-MM-dd"))!}</td>
<td>${(p.planEndTime?string("yyyy-MM-dd"))!}</td><td>${p.progress!}</td><td>${p.status!}</td></tr>
</#list></#if>
</table>
<#include "_pages.ftl">
<h2>新建项目</h2>
<form method="post" action="/admin/project_create">
  <p><label>编号 <input name="project.projectNo"></label> <label>名称 <input name="project.name"></label></p>
  <p><label>开始 <input name="project.startTime" placeholder="yyyy-MM-dd"></label>
  <label>计划开始 <input name="project.planStartTime"></label> <label>计划结束 <input name="project.planEndTime"></label></p>
  <p><label>负责人(id) <input name="project.personCharge"></label> <label>跟进人(id) <input name="project.follower"></label>
  <label>通知人(id,逗号分隔) <input name="project.reUserID"></label> <label>汇报人 <input name="project.reUserReportID"></label></p>
  <p><label>影响 <input name="project.affectLevel"></label> <label>紧急 <input name="project.priorityLevel"></label>
  <label>状态 <input name="project.status" value="0"></label> <label>进度 <input name="project.progress" value="0"></label></p>
  <p><label>备注 <textarea name="premark.remark"></textarea></label></p>
  <button type="submit">创建</button>
</form>
</body>
</html>
