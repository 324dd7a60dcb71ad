<html><head><meta charset="UTF-8"></head><body>
<p>${msg!}</p>
<table border="1">
  <tr><th>申请编号</th><td>${(stationeryApproval.cogobuyNo)!}</td></tr>
  <tr><th>标题</th><td>${(stationeryApproval.title)!}</td></tr>
  <tr><th>领用地点</th><td>${(stationeryApproval.place)!}</td></tr>
  <tr><th>申请人</th><td>${(stationeryApproval.createUserName)!} ${(stationeryApproval.deptName)!}</td></tr>
  <tr><th>申请时间</th><td>${(stationeryApproval.createTime?datetime)!}</td></tr>
</table>
<p><a href="${admin_host!}/approval/stationery_show?stationeryApproval.id=${(stationeryApproval.id?c)!}">${admin_host!}/approval/stationery_show?stationeryApproval.id=${(stationeryApproval.id?c)!}</a></p>
</body></html>
