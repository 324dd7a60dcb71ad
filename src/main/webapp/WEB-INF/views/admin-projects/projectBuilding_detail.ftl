<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>项目详情</title></head>
<body>
<p><a href="/admin/index">首页</a> | <a href="/admin/project_find">项目</a> | <a href="/admin/projectBuilding_find">在建项目</a></p>
<#if project?? && project.id??>
<#assign p = project>
<h1>${p.projectNo!} ${p.name!}</h1>
<table border="1">
<tr><th>负责人</th><td>${(p.personChargeTUser.name)!}</td></tr>
<tr><th>创建人</th><td>${(p.createTUser.name)!}</td></tr>
<tr><th>跟进人</th><td>${(p.followerTUser.name)!}</td></tr>
<tr><th>开始 / 结束</th><td>${(p.startTime?string("yyyy-MM-dd"))!} / ${(p.endTime?string("yyyy-MM-dd"))!}</td></tr>
<tr><th>计划</th><td>${(p.planStartTime?string("yyyy-MM-dd"))!} - ${(p.planEndTime?string("yyyy-MM-dd"))!}</td></tr>
<tr><th>进度 / 状态</th><td>${p.progress!} / ${p.status!}</td></tr>
<tr><th>相关人员</th><td><#list p.projectReUsers![] as u>${(u.user.name)!} (${u.reType!})<#sep>, </#list></td></tr>
<tr><th>附件</th><td><#list p.attachments![] as a>${a.fileNameForShow!}<#sep>, </#list></td></tr>
</table>
<h2>备注</h2>
<ul><#list p.remarks![] as r><li>${r.remark!}</li></#list></ul>
<form method="post" action="/admin/projectBuilding_addRemark">
  <input type="hidden" name="premark.projectId" value="${p.id?c}">
  <textarea name="premark.remark"></textarea> <button type="submit">添加备注</button>
</form>
<#if abledUpdate>
<h2>修改</h2>
<form method="post" action="/admin/projectBuilding_update">
  <input type="hidden" name="project.id" value="${p.id?c}">
  <label>类型 <input name="project.projectType.name" value="${(p.projectType.name)!}"></label>
  <input type="hidden" name="project.createUser" value="${(p.createUser?c)!}">
  <p><label>编号 <input name="project.projectNo" value="${p.projectNo!}"></label> <label>名称 <input name="project.name" value="${p.name!}"></label></p>
  <p><label>开始 <input name="project.startTime" value="${(p.startTime?string("yyyy-MM-dd"))!}"></label>
  <label>负责人(id) <input name="project.personCharge" value="${(p.personCharge?c)!}"></label>
  <label>跟进人(id) <input name="project.follower" value="${(p.follower?c)!}"></label></p>
  <p><label>状态 <input name="project.status" value="${p.status!}"></label> <label>进度 <input name="project.progress" value="${p.progress!}"></label></p>
  <button type="submit">保存</button>
</form>

</#if>
<#else><p>项目不存在或没有权限。</p></#if>
</body>
</html>
