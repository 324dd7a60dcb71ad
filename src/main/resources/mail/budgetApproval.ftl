<html><head><meta charset="UTF-8"></head><body>
<p>${msg!}</p>
<table border="1">
  <tr><th>预算编号</th><td>${(approval.budgetNo)!} ${(approval.name)!}</td></tr>
  <tr><th>类型</th><td>${(approval.typeName)!}</td></tr>
  <tr><th>申请人</th><td>${(approval.submitPersonName)!}</td></tr>
  <tr><th>预算金额</th><td>${(approval.budgetSum)!} ${(approval.currencyName)!}</td></tr>
  <tr><th>预算期</th><td>${(approval.startDate?date)!} - ${(approval.endDate?date)!}</td></tr>
</table>
<p><a href="${admin_host!}/approval/budget_show?budgetApproval.id=${(approval.id?c)!}">${admin_host!}/approval/budget_show?budgetApproval.id=${(approval.id?c)!}</a></p>
</body></html>
