<html><head><meta charset="UTF-8"></head><body>
<p>${msg!}</p>
<table border="1">
  <tr><th>任务卡编号</th><td>${(taskCard.cogobuyNo)!}</td></tr>
  <tr><th>部门</th><td>${(taskCard.firstDep)!} ${(taskCard.secondDep)!} ${(taskCard.thirdDep)!}</td></tr>
  <tr><th>考核期</th><td>${(taskCard.year?c)!} ${(taskCard.assessPeriod)!} ${(taskCard.periodDetail)!}</td></tr>
  <tr><th>申请人</th><td>${(taskCard.createUserName)!}</td></tr>
  <tr><th>申请时间</th><td>${(taskCard.createTime?datetime)!}</td></tr>
</table>
<p><a href="${admin_host!}/performance/taskCard_show?taskCard.id=${(taskCard.id?c)!}">${admin_host!}/performance/taskCard_show?taskCard.id=${(taskCard.id?c)!}</a></p>
</body></html>
