<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Sales order approvals</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/approval/salesOrder_penddingApproval">Waiting</a> - <a href="/approval/salesOrder_allApproval">All</a></p>
<form action="/approval/salesOrder_allApproval" method="post">
  PO <input name="salesOrder.purchaseOrderNo" value="${(salesOrder.purchaseOrderNo)!}">
  Customer <input name="salesOrder.customerShortName" value="${(salesOrder.customerShortName)!}">
  Sales <input name="salesOrder.personName" value="${(salesOrder.personName)!}">
  Step <input name="salesOrder.statusCode" value="${(salesOrder.statusCode)!}">
  Attribute <select name="salesOrder.businessAttribute"><option value=""></option><#list orderBAs![] as ba><option value="${ba}">${ba}</option></#list></select>
  <input type="submit" value="Search">
</form>
<h1>Sales orders (${(pages.count)!0})</h1>
<table>
  <tr><th>SO</th><th>PO</th><th>Ledger</th><th>Customer</th><th>Sales</th><th>Total</th><th>Status</th><th>Created</th></tr>
  <#list (pages.list)![] as o>
  <tr><td><a href="/approval/salesOrder_show?salesOrder.id=${o.id}">${o.salesOrderNo!o.id}</a></td><td>${o.purchaseOrderNo!}</td><td>${o.ledger!}</td>
      <td>${o.customerShortName!}</td><td>${o.personName!}</td><td>${(o.totalTaxSum)!} ${o.currencyName!}</td><td>${o.status!}</td>
      <td>${(o.createTime?string("yyyy-MM-dd HH:mm"))!}</td></tr>
  </#list>
</table>
</body>
</html>
