<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>阳光申报</title></head>
<body>
<p><a href="/admin/index">首页</a> | <a href="/admin/sunShine_index">阳光申报</a></p>
<h1>阳光申报</h1>
<form method="get" action="/admin/sunShine_index">
  <label>申报人 <input name="sunShine.createUserName" value="${(sunShine.createUserName)!}"></label>
  <label>发生日期 <input name="sunShine.startDate" value="${(sunShine.startDate?string("yyyy-MM-dd"))!}"> - <input name="sunShine.endDate" value="${(sunShine.endDate?string("yyyy-MM-dd"))!}"></label>
  <button type="submit">查询</button>
</form>
<table border="1">
<tr><th>编号</th><th>标题</th><th>名称</th><th>类型</th><th>价值</th><th>发生日期</th><th>申报人</th></tr>
<#if pages?? && pages.list??><#list pages.list as s>
<tr><td><a href="/admin/sunShine_detail?id=${s.id?c}">${s.serialNo!}</a></td><td>${s.title!}</td><td>${s.name!}</td><td>${s.typeCode!}</td>
<td>${s.value!}</td><td>${(s.occurDate?string("yyyy-MM-dd"))!}</td><td>${s.createUserName!}</td></tr>
</#list></#if>
</table>
<#include "_pages.ftl">
<h2>新申报</h2>
<form method="post" action="/admin/sunShine_create">
<#include "_sunShineForm.ftl">
  <p><label>标题 <input name="sunShine.title"></label> <label>内容 <textarea name="sunShine.content"></textarea></label></p>
  <button type="submit">提交</button>
</form>
</body>
</html>
