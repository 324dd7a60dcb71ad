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
<tr><th>附件</th><td><#list p.attachments![] as a><#if (a.status!0) != 1>${a.fileNameForShow!} </#if></#list></td></tr>
</table>
<h2>备注</h2>
<ul><#list p.remarks![] as r><li>${r.remark!}</li></#list></ul>
<form method="post" action="/admin/project_addRemark">
  <input type="hidden" name="premark.projectId" value="${p.id?c}">
  <textarea name="premark.remark"></textarea> <button type="submit">添加备注</button>
</form>
<#if abledUpdate>
<h2>修改</h2>
<form method="post" action="/admin/project_update">
  <input type="hidden" name="project.id" value="${p.id?c}">
  <input type="hidden" name="project.typeCode" value="${p.typeCode!}">
  <input type="hidden" name="project.createUser" value="${(p.createUser?c)!}">
  <p><label>编号 <input name="project.projectNo" value="${p.projectNo!}"></label> <label>名称 <input name="project.name" value="${p.name!}"></label></p>
  <#assign dt = "yyyy-MM-dd'T'HH:mm:ss">
  <input type="hidden" name="project.addTime" value="${(p.addTime?string(dt))!}"><input type="hidden" name="project.endTime" value="${(p.endTime?string(dt))!}">
  <input type="hidden" name="project.noticeTime" value="${(p.noticeTime?string(dt))!}"><input type="hidden" name="project.operatorId" value="${(p.operatorId?c)!}">
  <input type="hidden" name="project.remindCycle" value="${(p.remindCycle?c)!}"><input type="hidden" name="project.remindCycleDay" value="${(p.remindCycleDay?c)!}">
  <input type="hidden" name="project.reportTo" value="${(p.reportTo?c)!}"><input type="hidden" name="project.needFunds" value="${(p.needFunds?c)!}">
  <input type="hidden" name="project.keyword" value="${p.keyword!}"><input type="hidden" name="project.reUserFollowID" value="${p.reUserFollowID!}">
  <p><label>开始 <input name="project.startTime" value="${(p.startTime?string("yyyy-MM-dd"))!}"></label>
  <label>计划开始 <input name="project.planStartTime" value="${(p.planStartTime?string("yyyy-MM-dd"))!}"></label> <label>计划结束 <input name="project.planEndTime" value="${(p.planEndTime?string("yyyy-MM-dd"))!}"></label></p>
  <p><label>负责人(id) <input name="project.personCharge" value="${(p.personCharge?c)!}"></label>
  <label>跟进人(id) <input name="project.follower" value="${(p.follower?c)!}"></label>
  <label>通知人(id,逗号分隔) <input name="project.reUserID" value="${p.reUserID!}"></label> <label>汇报人 <input name="project.reUserReportID" value="${p.reUserReportID!}"></label></p>
  <p><label>影响 <input name="project.affectLevel" value="${(p.affectLevel?c)!}"></label> <label>紧急 <input name="project.priorityLevel" value="${(p.priorityLevel?c)!}"></label>
  <label>状态 <input name="project.status" value="${p.status!}"></label> <label>进度 <input name="project.progress" value="${p.progress!}"></label></p>
  <button type="submit">保存</button>
</form>
<p><a href="/admin/project_delProject?id=${p.id?c}">删除</a></p>
</#if>
<#else><p>项目不存在或没有权限。</p></#if>
</body>
</html>
