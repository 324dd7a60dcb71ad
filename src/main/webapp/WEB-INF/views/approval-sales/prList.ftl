<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>PR approvals</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/approval/pr_penddingApproval">Waiting</a> - <a href="/approval/pr_allApproval">All</a></p>
<form action="/approval/pr_allApproval" method="post">
  Vendor <input name="prMain.vendor" value="${(prMain.vendor)!}">
  Inventory <input name="prMain.inventory" value="${(prMain.inventory)!}">
  Step <input name="prMain.statusCode" value="${(prMain.statusCode)!}">
  <input type="submit" value="Search">
</form>
<h1>PRs (${(pages.count)!0})</h1>
<table>
  <tr><th>PR</th><th>Type</th><th>Ledger</th><th>Vendor</th><th>SO</th><th>Quantity</th><th>Total</th><th>Status</th><th>Created</th></tr>
  <#list (pages.list)![] as p>
  <tr><td><a href="/approval/pr_show?prMain.id=${p.id}">${p.prNo!p.id}</a></td><td>${p.prType!}</td><td>${p.ledger!}</td><td>${p.vendor!}</td>
      <td>${p.saleOrderNo!}</td><td>${p.totalQuantity!}</td><td>${p.totalSum!} ${p.currencyName!}</td><td>${p.status!}</td>
      <td>${(p.createTime?string("yyyy-MM-dd HH:mm"))!}</td></tr>
  </#list>
</table>
</body>
</html>
