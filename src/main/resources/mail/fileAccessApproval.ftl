<html><head><meta charset="UTF-8"></head><body>
<p>${msg!}</p>
<table border="1">
  <tr><th>申请编号</th><td>${(fileAccessApproval.cogobuyNo)!}</td></tr>
  <tr><th>标题</th><td>${(fileAccessApproval.title)!}</td></tr>
  <tr><th>说明</th><td>${(fileAccessApproval.remark)!}</td></tr>
  <tr><th>申请人</th><td>${(fileAccessApproval.createUserName)!} ${(fileAccessApproval.deptName)!}</td></tr>
  <tr><th>申请时间</th><td>${(fileAccessApproval.createTime?datetime)!}</td></tr>
</table>
<p><a href="${admin_host!}/approval/fileAccess_show?fileAccessApproval.id=${(fileAccessApproval.id?c)!}">${admin_host!}/approval/fileAccess_show?fileAccessApproval.id=${(fileAccessApproval.id?c)!}</a></p>
</body></html>
