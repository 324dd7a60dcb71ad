<html><head><meta charset="UTF-8"></head><body>
<p>${msg!}</p>
<table border="1">
  <tr><th>姓名</th><td>${(empInfoChange.name)!}</td></tr>
  <tr><th>变更类型</th><td>${(empInfoChange.changeType)!}</td></tr>
  <tr><th>提交时间</th><td>${(empInfoChange.addTime?datetime)!}</td></tr>
</table>
<p><a href="${admin_host!}/approval/employeeInfoChange_detail?empInfoChange.id=${(empInfoChange.id?c)!}">${admin_host!}/approval/employeeInfoChange_detail?empInfoChange.id=${(empInfoChange.id?c)!}</a></p>
</body></html>
