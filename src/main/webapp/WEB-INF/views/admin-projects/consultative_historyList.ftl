<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>已处理咨询</title></head>
<body>
<p><a href="/admin/index">首页</a> | <a href="/admin/consultative_findList">待处理咨询</a> | <a href="/admin/consultative_findListHistory">已处理咨询</a></p>
<h1>已处理的型号咨询</h1>
<form method="get" action="/admin/consultative_findListHistory">
  <label>型号 <input name="manuModel" value="${manuModel!}"></label>
  <label>公司 <input name="companyName" value="${companyName!}"></label>
  <button type="submit">查询</button>
</form>
<table border="1">
<tr><th>型号</th><th>公司</th></tr>
<#list (page.list)![] as c><tr><td>${c.manuModel!}</td><td>${c.companyName!}</td></tr></#list>
</table>
</body>
</html>
