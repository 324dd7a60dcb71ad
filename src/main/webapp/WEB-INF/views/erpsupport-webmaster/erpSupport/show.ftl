<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>Purchase order export</title></head>
<body>
<p><a href="/admin/index">Home</a></p>
<form action="/erpsupport/erpSupport_exportPurchaseOrder" method="get">
  Ledger <select name="ledger"><#list ledgerList![] as l><option value="${l.ledger!}" <#if (ledger!'') == (l.ledger!'')>selected</#if>>${l.ledger!}</option></#list></select>
  Order no <input name="orderNo" value="${orderNo!}">
  Suppliers <input name="suppliers" value="${suppliers!}">
  From <input name="startTime" value="${startTime!}"> to <input name="endTime" value="${endTime!}">
  <button type="submit">Search</button>
</form>
<p>${(pages.count)!0} orders</p>
<table><tr><th>Order</th><th>Date</th><th>Supplier</th><th>Currency</th><th>Buyer</th><th>Quantity</th><th>Amount</th><th>Template</th><th></th></tr>
<#list (pages.list)![] as o><tr><td>${o.cpoid!}</td><td>${(o.dpodate?string('yyyy-MM-dd'))!}</td><td>${o.cvenAbbName!} (${o.cvenCode!})</td><td>${o.cexchName!}</td>
<td>${o.cpersonName!}</td><td>${(o.iquantity?c)!}</td><td>${(o.isum?string('0.00'))!}</td>
<td><#if o.isHaveTemp == 1>Word<#elseif o.isHaveTemp == 2>Excel<#else>none</#if></td>
<td><#if o.isHaveTemp != 0><a href="/erpsupport/erpSupport_exportOrderInfo?ledger=${ledger!}&orderNo=${o.cpoid!}&templateType=0">Export</a></#if></td></tr></#list>
</table>
<a href="/erpsupport/erpSupport_exportPurchaseOrder?ledger=${ledger!}&orderNo=${orderNo!}&suppliers=${suppliers!}&startTime=${startTime!}&endTime=${endTime!}&pageNo=${((pages.pageNo)!1) + 1}">Next</a>
<form action="/erpsupport/erpSupport_exportOrderInfo" method="post">
  <input type="hidden" name="ledger" value="${ledger!}">
  Orders (comma-separated) <input name="orderNo">
  Template <select name="templateType"><option value="0">standard</option><option value="1">1</option><option value="2">2</option></select>
  From <input name="startTime" value="${startTime!}"> to <input name="endTime" value="${endTime!}">
  <button type="submit">Export</button>
</form>
<form action="/erpsupport/erpSupport_validateSupplier" method="post">
  Check suppliers for a template (comma-separated) <input name="suppliers"> <button type="submit">Check</button>
</form>
</body></html>
