<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Sales order ${(salesOrder.salesOrderNo)!}</title></head>
<body>
<p><a href="/approval/salesOrder_allApproval">Sales orders</a></p>
<h1>Sales order ${(salesOrder.salesOrderNo)!} (PO ${(salesOrder.purchaseOrderNo)!})</h1>
<p>Ledger ${(salesOrder.ledger)!} - customer ${(salesOrder.customerFullName)!} (${(salesOrder.customerCode)!})
 - sales ${(salesOrder.personName)!} - currency ${(salesOrder.currencyName)!} - total ${(salesOrder.totalTaxSum)!}</p>
<p>Current step: ${(flowProcess.currentStatus.notes)!} <#if pmCheck>(PM)</#if><#if ctCheck>(CT)</#if>
 <#if haveAuthority && !flowIsDelOrDone>- <a href="/approval/approval_approve?parent=T_SalesOrder&amp;parentId=${salesOrder.id}">Approve</a></#if></p>
<table>
  <tr><th>Row</th><th>Inventory</th><th>Name</th><th>Qty</th><th>Unit price</th><th>Tax sum</th><th>Strategy price</th><th>Below</th><#if grossProfit><th>Cost</th></#if></tr>
  <#list (salesOrder.orderDetails)![] as d>
  <tr><td>${d.rowNo!}</td><td>${d.inventoryCode!}</td><td>${d.inventoryName!}</td><td>${d.quantity!}</td><td>${d.unitPrice!}</td>
      <td>${d.taxSum!}</td><td>${(d.tactics.price)!}</td><td>${d.newlow!}</td><#if grossProfit><td>${(d.socp.price)!}</td></#if></tr>
  </#list>
</table>
<h2>Mail to</h2>
<ul><#list (userMails!{})?keys as m><li>${m} ${userMails[m]!}</li></#list></ul>
</body>
</html>
