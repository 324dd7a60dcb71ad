<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>关注客户</title></head>
<body>
<p><a href="/admin/index">首页</a> | <a href="/admin/customerManager_index">客户列表</a> | <a href="/admin/customerManager_attention">关注客户</a> | <a href="/admin/customerManager_applyList">注册申请</a> | <a href="/admin/customerManager_vipUserList">用户</a></p>
<h1>关注客户</h1>
<form method="get" action="/admin/customerManager_attention">
  <label>公司 <input name="viewAttCus.name" value="${(viewAttCus.name)!}"></label>
  <label>邮箱 <input name="viewAttCus.email" value="${(viewAttCus.email)!}"></label>
  <label>联系人 <input name="viewAttCus.contact" value="${(viewAttCus.contact)!}"></label>
  <label>类型 <select name="viewAttCus.type"><option value="">全部</option><option value="1">手工关注</option><option value="2">注册未关联</option></select></label>
  <button type="submit">查询</button>
</form>
<p><a href="/admin/customerManager_showAttention">添加关注客户</a></p>
<table border="1">
<tr><th>公司</th><th>邮箱</th><th>联系人</th><th>类型</th><th></th></tr>
<#if pages?? && pages.list??><#list pages.list as c>
<tr><td>${c.name!}</td><td>${c.email!}</td><td>${c.contact!}</td><td>${c.type!}</td>
<td><#if c.type?? && c.type == 1><form method="post" action="/admin/customerManager_updateAttention"><input type="hidden" name="id" value="${c.mid?c}"><button type="submit">转为正式客户</button></form></#if></td></tr>
</#list></#if>
</table>
<#include "_pages.ftl">
</body>
</html>
