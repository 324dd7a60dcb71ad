<html><head><meta charset="UTF-8"></head><body>
<p>PR单审批 - 有一份${(prMain.createUserName)!}的PR单需要您处理。</p>
<table border="1">
  <tr><th>PR编号</th><td>${(prMain.prNo)!}</td></tr>
  <tr><th>账套 / 产品线</th><td>${(prMain.ledger)!} / ${(prMain.productLineName)!}</td></tr>
  <tr><th>供应商</th><td>${(prMain.vendor)!}</td></tr>
  <tr><th>销售订单</th><td>${(prMain.saleOrderNo)!}</td></tr>
  <tr><th>数量 / 金额</th><td>${(prMain.totalQuantity)!} / ${(prMain.totalSum)!} ${(prMain.currencyName)!}</td></tr>
  <tr><th>申请人</th><td>${(prMain.createUserName)!} ${(prMain.createTime?datetime)!}</td></tr>
</table>
<p><a href="${admin_host!}/approval/pr_show?prMain.id=${(prMain.id?c)!}">${admin_host!}/approval/pr_show?prMain.id=${(prMain.id?c)!}</a></p>
</body></html>
