<html><head><meta charset="UTF-8"></head><body>
<p>${msg!}</p>
<table border="1">
  <tr><th>申请编号</th><td>${(functionTestReleaseApproval.cogobuyNo)!}</td></tr>
  <tr><th>标题</th><td>${(functionTestReleaseApproval.title)!}</td></tr>
  <tr><th>说明</th><td>${(functionTestReleaseApproval.remark)!}</td></tr>
  <tr><th>申请人</th><td>${(functionTestReleaseApproval.createUserName)!} ${(functionTestReleaseApproval.deptName)!}</td></tr>
  <tr><th>申请时间</th><td>${(functionTestReleaseApproval.createTime?datetime)!}</td></tr>
</table>
<p><a href="${admin_host!}/approval/functionTestRelease_show?functionTestReleaseApproval.id=${(functionTestReleaseApproval.id?c)!}">${admin_host!}/approval/functionTestRelease_show?functionTestReleaseApproval.id=${(functionTestReleaseApproval.id?c)!}</a></p>
</body></html>
