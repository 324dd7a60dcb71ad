<html><head><meta charset="UTF-8"></head><body>
<p>超额费用审批 - 有一份${(overCostApproval.createUserName)!}的超额费用申请需要您处理。</p>
<table border="1">
  <tr><th>申请编号</th><td>${(overCostApproval.serial)!}</td></tr>
  <tr><th>年月</th><td>${(overCostApproval.year?c)!}-${(overCostApproval.month)!}</td></tr>
  <tr><th>超额额度</th><td>${(overCostApproval.limit)!}</td></tr>
  <tr><th>申请人</th><td>${(overCostApproval.createUserName)!} ${(overCostApproval.createTime?datetime)!}</td></tr>
</table>
<p><a href="${admin_host!}/approval/overCost_show?overCostApproval.id=${(overCostApproval.id?c)!}">${admin_host!}/approval/overCost_show?overCostApproval.id=${(overCostApproval.id?c)!}</a></p>
</body></html>
