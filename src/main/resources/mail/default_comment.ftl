<html><head><meta charset="UTF-8"></head><body>
<p>[${infoName!}] 有新评论。</p>
<table border="1">
  <tr><th>评论人</th><td>${(user.name)!} ${(date?datetime)!}</td></tr>
  <tr><th>评论</th><td>${detail!}</td></tr>
</table>
</body></html>
