<html><head><meta charset="UTF-8"></head><body>
<p>${msg!}</p>
<table border="1">
  <tr><th>主题</th><td>${(serviceFollow.topic)!}</td></tr>
  <tr><th>描述</th><td>${(serviceFollow.description)!}</td></tr>
  <tr><th>负责人</th><td>${(serviceFollow.personChargeName)!}</td></tr>
  <tr><th>跟进人</th><td>${(serviceFollow.follwerName)!}</td></tr>
  <tr><th>开始 / 结束</th><td>${(serviceFollow.startTime?date)!} / ${(serviceFollow.endTime?date)!}</td></tr>
</table>
<p>${webNameCN!}</p>
</body></html>
