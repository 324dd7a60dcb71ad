<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>注册申请</title></head>
<body>
<p><a href="/admin/index">首页</a> | <a href="/admin/customerManager_index">客户列表</a> | <a href="/admin/customerManager_attention">关注客户</a> | <a href="/admin/customerManager_applyList">注册申请</a> | <a href="/admin/customerManager_vipUserList">用户</a></p>
<h1>注册申请</h1>
<form method="get" action="/admin/customerManager_applyList">
  <label>公司 <input name="temp.companyName" value="${(temp.companyName)!}"></label>
  <label>邮箱 <input name="temp.userEmail" value="${(temp.userEmail)!}"></label>
  <label>状态 <select name="approveStatus"><option value="0">待审核</option><option value="2">已通过</option><option value="1">未通过</option><option value="3">已转正式</option></select></label>
  <button type="submit">查询</button>
</form>
<table border="1">
<tr><th>公司</th><th>注册用户</th><th>电话</th><th>注册日期</th><th>状态</th></tr>
<#if pages?? && pages.list??><#list pages.list as t>
<tr><td><a href="/admin/customerManager_showApply?temp.id=${t.id?c}">${t.companyName!}</a></td><td>${(t.TVipUser.email)!}</td><td>${t.phone!}</td>
<td>${(t.registerDate?string("yyyy-MM-dd"))!}</td><td>${t.status!}</td></tr>
</#list></#if>
</table>
<#include "_pages.ftl">
</body>
</html>
