<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Sales order ${(salesOrder.salesOrderNo)!}</title></head>
<body>
<p><a href="/approval/salesOrder_allApproval">Sales orders</a> - <a href="/approval/salesOrder_copy?salesOrder.id=${salesOrder.id}">Copy</a>
 - <a href="/approval/salesOrder_change?salesOrder.id=${salesOrder.id}">Change</a></p>
<h1>Sales order ${(salesOrder.salesOrderNo)!} (PO ${(salesOrder.purchaseOrderNo)!})</h1>
<p>Ledger ${(salesOrder.ledger)!} - customer ${(salesOrder.customerFullName)!} (${(salesOrder.customerCode)!})
 - sales ${(salesOrder.personName)!} - currency ${(salesOrder.currencyName)!} - total ${(salesOrder.totalTaxSum)!}</p>
<p>Status ${(salesOrder.status)!} - business attribute ${(salesOrder.businessAttribute)!} - ERP <#if (salesOrder.isErp)?? && salesOrder.isErp == 1>imported (id ${(salesOrder.erpId)!})<#else>not imported</#if>
 <#if (salesOrder.closed)?? && salesOrder.closed == 1> - closed by ${(salesOrder.closeUserName)!}</#if></p>
<p>Current step: ${(flowProcess.currentStatus.notes)!} <#if pmCheck>(PM)</#if><#if ctCheck>(CT)</#if>
 <#if haveAuthority && !flowIsDelOrDone>- <a href="/approval/approval_approve?parent=T_SalesOrder&amp;parentId=${salesOrder.id}">Approve</a></#if></p>
<table>
  <tr><th>Row</th><th>Inventory</th><th>Name</th><th>Product line</th><th>Qty</th><th>Shipped</th><th>Unit price</th><th>Tax sum</th><th>Expected</th><th>PM date</th><th>Strategy price</th><th>Below</th><th>PM cost</th><th>Margin</th><#if grossProfit><th>Cost</th></#if></tr>
  <#list (salesOrder.orderDetails)![] as d>
  <tr><td>${d.rowNo!}</td><td>${d.inventoryCode!}</td><td>${d.inventoryName!}</td><td>${d.productLineName!}</td><td>${d.quantity!}</td><td>${d.shipQuantity!}</td><td>${d.unitPrice!}</td>
      <td>${d.taxSum!}</td><td>${(d.expectDate?string("yyyy-MM-dd"))!}</td><td>${(d.pmExpectDate?string("yyyy-MM-dd"))!}</td><td>${(d.tactics.price)!}</td><td>${d.newlow!}</td>
      <td>${d.pmSubmitCost!}</td><td>${d.margin!}</td><#if grossProfit><td>${(d.socp.price)!}</td></#if></tr>
  </#list>
</table>
<h2>Mail to</h2>
<ul><#list (userMails!{})?keys as m><li>${m} ${userMails[m]!}</li></#list></ul>
<#if haveAuthority && !flowIsDelOrDone>
<#if pmCheck>
<form action="/approval/salesOrder_pmMaintaincost" method="post"><input type="hidden" name="salesorderId" value="${salesOrder.id}">
  PM cost (USD): item <input name="inventoryCodecost"> cost <input name="latestcost"> <input type="submit" value="Save cost"></form>
<form action="/approval/salesOrder_pmChangeDate" method="post">PM delivery date: line id <select name="detailId"><#list (salesOrder.orderDetails)![] as d><option value="${d.id}">${d.rowNo!} ${d.inventoryCode!}</option></#list></select>
  date (yyyy-MM-dd) <input name="pmChangeDate"> <input type="submit" value="Save date"></form>
<form action="/approval/salesOrder_pmApproval" method="post"><input type="hidden" name="salesOrder.id" value="${salesOrder.id}">
  <#list (userMails!{})?keys as m><label><input type="checkbox" name="mails" value="${m}" <#if (defaultUsers![])?seq_contains(m)>checked</#if>> ${m}</label> </#list>
  <input type="submit" value="PM approve"></form>
</#if>
<#if ctCheck>
<form action="/approval/salesOrder_ctApproval" method="post"><input type="hidden" name="salesOrder.id" value="${salesOrder.id}">
  <#list (userMails!{})?keys as m><label><input type="checkbox" name="mails" value="${m}" <#if (defaultUsers![])?seq_contains(m)>checked</#if>> ${m}</label> </#list>
  <input type="submit" value="CT approve"></form>
</#if>
</#if>
<#if (salesOrder.status)! == "B">
<form action="/approval/salesOrder_importERP" method="post"><input type="hidden" name="salesorderId" value="${salesOrder.id}"><input type="submit" value="Import into ERP"></form>
<form action="/approval/salesOrder_close" method="post"><input type="hidden" name="salesOrder.id" value="${salesOrder.id}"><input type="submit" value="Close the order"></form>
</#if>
</body>
</html>
