<html><head><meta charset="UTF-8"></head><body>
<p>${msg!}</p>
<table border="1">
  <tr><th>考核编号</th><td>${(check.cogobuyNo)!}</td></tr>
  <tr><th>部门</th><td>${(check.firstDep)!} ${(check.secondDep)!} ${(check.thirdDep)!}</td></tr>
  <tr><th>考核期</th><td>${(check.year?c)!} ${(check.assessPeriod)!} ${(check.periodDetail)!}</td></tr>
  <tr><th>申请人</th><td>${(check.createUserName)!}</td></tr>
  <tr><th>申请时间</th><td>${(check.createTime?datetime)!}</td></tr>
</table>
<p><a href="${admin_host!}/performance/check_show?check.id=${(check.id?c)!}">${admin_host!}/performance/check_show?check.id=${(check.id?c)!}</a></p>
</body></html>
