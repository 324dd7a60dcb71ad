<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>注册申请</title></head>
<body>
<p><a href="/admin/index">首页</a> | <a href="/admin/customerManager_index">客户列表</a> | <a href="/admin/customerManager_attention">关注客户</a> | <a href="/admin/customerManager_applyList">注册申请</a> | <a href="/admin/customerManager_vipUserList">用户</a></p>
<#if temp?? && temp.id??>
<h1>${temp.companyName!}</h1>
<table border="1">
<tr><th>注册用户</th><td>${(temp.TVipUser.name)!} ${(temp.TVipUser.email)!}</td></tr>
<tr><th>地址</th><td>${temp.address!}</td></tr>
<tr><th>电话 / 传真</th><td>${temp.phone!} / ${temp.fax!}</td></tr>
<tr><th>职位</th><td>${temp.customerPosition!}</td></tr>
<tr><th>状态</th><td>${temp.status!}</td></tr>
<tr><th>资料</th><td><#list customerFiles![] as f>${f.fileName!}<#sep>, </#list></td></tr>
</table>
<form method="post" action="/admin/customerManager_approval">
  <input type="hidden" name="temp.id" value="${temp.id?c}"><input type="hidden" name="temp.userEmail" value="${(temp.TVipUser.email)!}">
  <label>审核 <select name="temp.status"><option value="2">通过</option><option value="1">不通过</option></select></label>
  <button type="submit">提交</button>
</form>
<#else><p>申请不存在。</p></#if>
</body>
</html>
