<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Change sales order ${(salesOrder.salesOrderNo)!}</title></head>
<body>
<p><a href="/approval/salesOrder_allApproval">Sales orders</a> - <a href="/approval/salesOrder_show?salesOrder.id=${salesOrder.id}">Order</a></p>
<h1>Change sales order ${(salesOrder.salesOrderNo)!} (PO ${(salesOrder.purchaseOrderNo)!})</h1>
<p>Ledger ${(salesOrder.ledger)!} - customer ${(salesOrder.customerFullName!salesOrder.customerShortName)!} (${(salesOrder.customerCode)!})
 - sales ${(salesOrder.personName)!} - currency ${(salesOrder.currencyName)!} - ERP id ${(salesOrder.erpId)!}
 <#if (salesOrder.closed)?? && salesOrder.closed == 1> - closed by ${(salesOrder.closeUserName)!}</#if></p>
<form action="/approval/salesOrder_update" method="post">
  <input type="hidden" name="salesOrder.id" value="${salesOrder.id}">
  <input type="hidden" name="salesOrder.salesOrderNo" value="${(salesOrder.salesOrderNo)!}">
  <p>Totals: quantity <input name="salesOrder.totalQuantity" value="${(salesOrder.totalQuantity)!}">
     tax sum <input name="salesOrder.totalTaxSum" value="${(salesOrder.totalTaxSum)!}">
     sum <input name="salesOrder.totalSum" value="${(salesOrder.totalSum)!}"></p>
  <table>
    <tr><th>Row</th><th>Inventory</th><th>Name</th><th>Shipped</th><th>Closed (1)</th><th>Qty</th><th>Unit price</th><th>Tax unit price</th><th>Sum</th><th>Tax</th><th>Tax sum</th><th>Expected</th><th>Item</th></tr>
    <#assign rows = (salesOrder.orderDetails)![]>
    <#list 0..(rows?size) as i>
    <#assign d = (rows[i])!{}>
    <tr><td>${d.rowNo!}<#if d.id??><input type="hidden" name="salesOrder.orderDetails[${i}].id" value="${d.id}"></#if></td>
      <td><input name="salesOrder.orderDetails[${i}].inventoryCode" value="${d.inventoryCode!}"></td>
      <td><input name="salesOrder.orderDetails[${i}].inventoryName" value="${d.inventoryName!}"></td>
      <td>${d.shipQuantity!}</td>
      <td><input name="salesOrder.orderDetails[${i}].closed" value="${d.closed!}" size="2">
          <input type="hidden" name="salesOrder.orderDetails[${i}].closeUserName" value="${d.closeUserName!}">${d.closeUserName!}</td>
      <td><input name="salesOrder.orderDetails[${i}].quantity" value="${d.quantity!}"></td>
      <td><input name="salesOrder.orderDetails[${i}].unitPrice" value="${d.unitPrice!}"></td>
      <td><input name="salesOrder.orderDetails[${i}].taxUnitPrice" value="${d.taxUnitPrice!}"></td>
      <td><input name="salesOrder.orderDetails[${i}].sum" value="${d.sum!}"></td>
      <td><input name="salesOrder.orderDetails[${i}].tax" value="${d.tax!}"></td>
      <td><input name="salesOrder.orderDetails[${i}].taxSum" value="${d.taxSum!}"></td>
      <td><input name="salesOrder.orderDetails[${i}].expectDate" value="${(d.expectDate?string("yyyy-MM-dd"))!}"></td>
      <td><input name="salesOrder.orderDetails[${i}].item" value="${d.item!}"></td></tr>
    </#list>
  </table>
  <input type="submit" value="Save the change">
</form>
<form action="/approval/salesOrder_close" method="post"><input type="hidden" name="salesOrder.id" value="${salesOrder.id}"><input type="submit" value="Close the order"></form>
</body>
</html>
