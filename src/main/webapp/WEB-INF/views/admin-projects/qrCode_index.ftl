<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>微信二维码</title></head>
<body>
<p><a href="/admin/index">首页</a></p>
<h1>微信二维码</h1>
<form method="get" action="/admin/qrCode_index">
  <label>工号 <input name="empCode" value="${empCode!}"></label>
  <label>中文名 <input name="empCnName" value="${empCnName!}"></label>
  <label>英文名 <input name="empEnName" value="${empEnName!}"></label>
  <label>邮箱 <input name="empEmail" value="${empEmail!}"></label>
  <button type="submit">查询</button>
</form>
<table border="1">
<tr><th>工号</th><th>场景</th><th>中文名</th><th>英文名</th><th>邮箱</th><th>cogocloud</th><th>ingdan</th></tr>
<#list weixinQRCodes![] as q>
<tr><td>${q.empCode!}</td><td>${q.sceneId!}</td><td>${q.empCnName!}</td><td>${q.empEnName!}</td><td>${q.empEmail!}</td>
<td>${q.cogocloudUrl!}</td><td>${q.ingdanUrl!}</td></tr>
</#list>
</table>
</body>
</html>
