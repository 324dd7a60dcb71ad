<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>用户</title></head>
<body>
<p><a href="/admin/index">首页</a> | <a href="/admin/customerManager_index">客户列表</a> | <a href="/admin/customerManager_attention">关注客户</a> | <a href="/admin/customerManager_applyList">注册申请</a> | <a href="/admin/customerManager_vipUserList">用户</a></p>
<h1>门户用户</h1>
<form method="get" action="/admin/customerManager_vipUserList">
  <label>邮箱 <input name="vipUser.email" value="${(vipUser.email)!}"></label> <button type="submit">查询</button>
</form>
<table border="1">
<tr><th>邮箱</th><th>姓名</th><th>公司</th><th>状态</th><th>删除</th><th></th></tr>
<#if pages?? && pages.list??><#list pages.list as u>
<tr><td>${u.email!}</td><td>${u.name!}</td><td>${u.companyName!}</td><td>${u.status!}</td><td>${u.isDelete!}</td>
<td><form method="post" action="/admin/customerManager_updateVipUser"><input type="hidden" name="vipUser.id" value="${u.id?c}">
<select name="vipUser.isDelete"><option value="0">启用</option><option value="1">停用</option></select><button type="submit">保存</button></form></td></tr>
</#list></#if>
</table>
<#include "_pages.ftl">
</body>
</html>
