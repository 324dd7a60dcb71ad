<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>客户列表</title></head>
<body>
<p><a href="/admin/index">首页</a> | <a href="/admin/customerManager_index">客户列表</a> | <a href="/admin/customerManager_attention">关注客户</a> | <a href="/admin/customerManager_applyList">注册申请</a> | <a href="/admin/customerManager_vipUserList">用户</a></p>
<h1>客户列表</h1>
<form method="get" action="/admin/customerManager_index">
  <label>名称 <input name="viewRegCus.name" value="${(viewRegCus.name)!}"></label>
  <label>简称 <input name="viewRegCus.shortName" value="${(viewRegCus.shortName)!}"></label>
  <button type="submit">查询</button>
</form>
<table border="1">
<tr><th>名称</th><th>简称</th><th>类型</th><th>时间</th></tr>
<#if pages?? && pages.list??><#list pages.list as c>
<tr><td>${c.name!}</td><td>${c.shortName!}</td><td>${c.type!}</td><td>${(c.createTime?string("yyyy-MM-dd"))!}</td></tr>
</#list></#if>
</table>
<#include "_pages.ftl">
<h2>客户相关人员</h2>
<form method="get" action="/admin/customerManager_showConfigure">
  <label>客户名称 <input name="mainCustomer.name"></label> <label>营业执照号 <input name="mainCustomer.licensecode"></label>
  <button type="submit">查看</button>
</form>
</body>
</html>
