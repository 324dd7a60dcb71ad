<html><head><meta charset="UTF-8"></head><body>
<p>项目预算申请 - ${(user.name)!}添加了评论。</p>
<table border="1">
  <tr><th>预算编号</th><td>${(approval.budgetNo)!} ${(approval.name)!}</td></tr>
  <tr><th>申请人</th><td>${(approval.submitPersonName)!}</td></tr>
  <tr><th>预算金额</th><td>${(approval.budgetSum)!} ${(approval.currencyName)!}</td></tr>
  <tr><th>评论人</th><td>${(user.name)!} ${(date?datetime)!}</td></tr>
  <tr><th>评论</th><td>${msg!}</td></tr>
</table>
<p><a href="${admin_host!}/approval/budget_show?budgetApproval.id=${(approval.id?c)!}">${admin_host!}/approval/budget_show?budgetApproval.id=${(approval.id?c)!}</a></p>
</body></html>
