<html><head><meta charset="UTF-8"></head><body>
<p>项目报销申请 - ${(user.name)!}添加了评论。</p>
<table border="1">
  <tr><th>预算编号</th><td>${(approval.budgetNo)!} ${(approval.name)!}</td></tr>
  <tr><th>申请人</th><td>${(approval.submitPersonName)!}</td></tr>
  <tr><th>报销金额</th><td>${(approval.useSum)!} ${(approval.currencyName)!}</td></tr>
  <tr><th>评论人</th><td>${(user.name)!} ${(date?datetime)!}</td></tr>
  <tr><th>评论</th><td>${msg!}</td></tr>
</table>
<p><a href="${admin_host!}/approval/budgetCost_show?budgetCostApproval.id=${(approval.id?c)!}">${admin_host!}/approval/budgetCost_show?budgetCostApproval.id=${(approval.id?c)!}</a></p>
</body></html>
