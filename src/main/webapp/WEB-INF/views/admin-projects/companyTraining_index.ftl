<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>公司培训</title></head>
<body>
<p><a href="/admin/index">首页</a></p>
<h1>公司培训</h1>
<form method="get" action="/admin/companyTraining_index">
  <label>名称 <input name="videoCourse.name" value="${(videoCourse.name)!}"></label>
  <label>类型 <input name="videoCourse.type" value="${(videoCourse.type)!}"></label>
  <button type="submit">查询</button>
</form>
<table border="1">
<tr><th>名称</th><th>类型</th><th>上传时间</th></tr>
<#if pages?? && pages.list??><#list pages.list as v>
<tr><td><a href="/admin/companyTraining_show?videoCourse.id=${v.id?c}">${v.name!}</a></td><td>${v.type!}</td><td>${(v.createTime?string("yyyy-MM-dd"))!}</td></tr>
</#list></#if>
</table>
<#include "_pages.ftl">
</body>
</html>
