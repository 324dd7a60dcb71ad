<html><head><meta charset="UTF-8"></head><body>
<p>费用审批 - 有一份${createUser!}的${costType!}申请需要您处理。</p>
<table border="1">
  <tr><th>报销单号</th><td>${serialNo!}</td></tr>
  <tr><th>申请人</th><td>${(costApproval.createUserName)!} ${(costApproval.departmentName)!}</td></tr>
  <tr><th>合计</th><td>${totalSum!} ${currency!}</td></tr>
<#list (types![]) as t>
  <tr><th>${t!}</th><td>${(sums[t_index])!}</td></tr>
</#list>
</table>
<p><a href="${admin_host!}/approval/cost_show?costApproval.id=${(costApproval.id?c)!}">${admin_host!}/approval/cost_show?costApproval.id=${(costApproval.id?c)!}</a></p>
</body></html>
