<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>PR ${(prMain.prNo)!}</title></head>
<body>
<p><a href="/approval/pr_allApproval">PRs</a></p>
<h1>PR ${(prMain.prNo)!} (${(prMain.prType)!})</h1>
<p>Ledger ${(prMain.ledger)!} - product line ${(prMain.productLineName)!} - vendor ${(prMain.vendor)!} - SO ${(prMain.saleOrderNo)!}
 - total ${(prMain.totalSum)!} ${(prMain.currencyName)!}</p>
<p>Current step: ${(flowProcess.currentStatus.notes)!} <#if ctSelect>(CT chosen by the creator)</#if>
 <#if haveAuthority && !flowIsDelOrDone>- <a href="/approval/approval_approve?parent=T_PrApprovalMain&amp;parentId=${prMain.id}">Approve</a></#if></p>
<h2>Lines</h2>
<table>
  <tr><th>Inventory</th><th>Name</th><th>Qty</th><th>Unit price</th><th>Sum</th><th>Customer</th><th>ERP PO</th></tr>
  <#list (prMain.details)![] as d>
  <tr><td>${d.inventoryCode!}</td><td>${d.inventoryName!}</td><td>${d.quantity!}</td><td>${d.unitPrice!}</td><td>${d.sum!}</td><td>${d.customer!}</td><td>${d.erpPoNo!}</td></tr>
  </#list>
</table>
<h2>Inventory</h2>
<table>
  <tr><th>Inventory</th><th>Brand</th><th>Stock</th><th>Open PO</th><th>Open SO</th><th>Forecast</th></tr>
  <#list (prMain.prInventorys)![] as i>
  <tr><td>${i.invCode!}</td><td>${i.brand!}</td><td>${i.allStock!}</td><td>${i.outStandingPo!}</td><td>${i.outStandingSo!}</td><td>${i.totalForecast!}</td></tr>
  </#list>
</table>
<h2>Changes</h2>
<ul><#list (prMain.updateRecords)![] as r><li>${(r.createTime?string("yyyy-MM-dd HH:mm"))!} ${r.createUserName!}: ${r.context!}</li></#list></ul>
<h2>Mail to</h2>
<ul><#list (userMails!{})?keys as m><li>${m} ${userMails[m]!}</li></#list></ul>
</body>
</html>
