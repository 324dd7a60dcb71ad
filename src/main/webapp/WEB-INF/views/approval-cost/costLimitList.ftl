<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Cost limits</title></head>
<body>
<p><a href="/admin/index">Home</a></p>
<h1>Cost limits ${(year?c)!}</h1>
<form action="/approval/costLimit_index" method="post">
  Year <input name="year" value="${(year?c)!}"/> <button type="submit">Show</button>
</form>
<table>
  <tr><th>User</th><th>Month</th><th>Limit</th><th>Usable</th></tr>
  <#list clupList![] as c>
  <tr><td>${c.userName!}</td><td>${c.month!}</td><td>${c.limit!}</td><td>${c.usable!}</td></tr>
  <#list c.subList![] as s>
  <tr><td>- ${s.userName!}</td><td>${s.month!}</td><td>${s.limit!}</td><td>${s.usable!}</td></tr>
  </#list>
  </#list>
</table>
</body>
</html>
