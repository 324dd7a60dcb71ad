<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Sales order lines</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/approval/salesOrder_allApproval">Sales orders</a></p>
<form action="/approval/salesOrder_list" method="post">
  SO <input name="salesOrder.salesOrderNo" value="${(salesOrder.salesOrderNo)!}">
  PO <input name="salesOrder.purchaseOrderNo" value="${(salesOrder.purchaseOrderNo)!}">
  Product line <input name="salesOrder.productLineName" value="${(salesOrder.productLineName)!}">
  Inventory <input name="salesOrder.inventoryCode" value="${(salesOrder.inventoryCode)!}">
  Customer <input name="salesOrder.customerShortName" value="${(salesOrder.customerShortName)!}">
  <input type="submit" value="Search"> <a href="/approval/salesOrder_exportDetail">Export</a>
</form>
<h1>Order lines in the ERP (${(pages.count)!0})</h1>
<table>
  <tr><th>SO</th><th>PO</th><th>Customer</th><th>Row</th><th>Inventory</th><th>Name</th><th>Product line</th><th>Qty</th><th>Unit price</th><th>Sum</th></tr>
  <#list (pages.list)![] as d>
  <tr><td><a href="/approval/salesOrder_show?salesOrder.id=${(d.salesOrder.id)!}">${(d.salesOrder.salesOrderNo)!}</a></td><td>${(d.salesOrder.purchaseOrderNo)!}</td>
      <td>${(d.salesOrder.customerShortName)!}</td><td>${d.rowNo!}</td><td>${d.inventoryCode!}</td><td>${d.inventoryName!}</td><td>${d.productLineName!}</td>
      <td>${d.quantity!}</td><td>${d.unitPrice!}</td><td>${d.sum!}</td></tr>
  </#list>
</table>
</body>
</html>
