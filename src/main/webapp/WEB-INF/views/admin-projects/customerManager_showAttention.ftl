<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>添加关注客户</title></head>
<body>
<p><a href="/admin/index">首页</a> | <a href="/admin/customerManager_index">客户列表</a> | <a href="/admin/customerManager_attention">关注客户</a> | <a href="/admin/customerManager_applyList">注册申请</a> | <a href="/admin/customerManager_vipUserList">用户</a></p>
<h1>添加关注客户</h1>
<form method="post" action="/admin/customerManager_addAttention">
  <label>客户名称 <input name="tableAttCus.name"></label> <button type="submit">添加</button>
</form>
</body>
</html>
