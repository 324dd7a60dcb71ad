<html><head><meta charset="UTF-8"></head><body>
<p>${msg!}</p>
<table border="1">
  <tr><th>预算编号</th><td>${(labProjectBudget.budgetNo)!}</td></tr>
  <tr><th>项目</th><td>${(labProjectBudget.projectName)!}</td></tr>
  <tr><th>类型</th><td>${(labProjectBudget.type)!}</td></tr>
  <tr><th>金额</th><td>${(labProjectBudget.amt)!} ${(labProjectBudget.currency)!}</td></tr>
  <tr><th>申请人</th><td>${(labProjectBudget.createByName)!}</td></tr>
</table>
<p><a href="${admin_host!}/admin/labProjectBudget_get?labProjectBudget.budgetId=${(labProjectBudget.budgetId?c)!}">${admin_host!}/admin/labProjectBudget_get?labProjectBudget.budgetId=${(labProjectBudget.budgetId?c)!}</a></p>
</body></html>
