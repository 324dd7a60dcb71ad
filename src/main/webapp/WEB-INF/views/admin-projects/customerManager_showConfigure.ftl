<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>客户相关人员</title></head>
<body>
<p><a href="/admin/index">首页</a> | <a href="/admin/customerManager_index">客户列表</a> | <a href="/admin/customerManager_attention">关注客户</a> | <a href="/admin/customerManager_applyList">注册申请</a> | <a href="/admin/customerManager_vipUserList">用户</a></p>
<h1>${(mainCustomer.name)!} (${(mainCustomer.licensecode)!}) 的用户</h1>
<table border="1">
<tr><th>邮箱</th><th>姓名</th><th>手机</th><th></th></tr>
<#list vipUserList![] as u>
<tr><td>${u.email!}</td><td>${u.name!}</td><td>${u.mobile!}</td>
<td><form method="post" action="/admin/customerManager_destroyLink"><input type="hidden" name="id" value="${u.id?c}"><button type="submit">取消关联</button></form></td></tr>
</#list>
</table>
<h2>添加联系人</h2>
<form method="post" action="/admin/customerManager_addLink">
  <input type="hidden" name="mainCustomer.name" value="${(mainCustomer.name)!}"><input type="hidden" name="mainCustomer.licensecode" value="${(mainCustomer.licensecode)!}">
  <label>邮箱 <input name="vipUser.email"></label> <label>姓名 <input name="vipUser.name"></label> <label>密码(新用户) <input type="password" name="vipUser.password"></label>
  <label>销售 <input name="mainCustomer.salesName"></label> <label>销售电话 <input name="mainCustomer.salesPhone"></label> <label>销售邮箱 <input name="mainCustomer.salesEmail"></label>
  <button type="submit">添加</button>
</form>
</body>
</html>
