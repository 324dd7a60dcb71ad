<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Dispatches</title></head>
<body>
<#include "_nav.ftl">
<h1>My dispatches</h1>
<form method="get" action="/vip/dispatch_index">
  <label>Dispatch No. <input name="dispatchNumber" value="${dispatchNumber!}"></label>
  <label>From <input name="dispatchDate" value="${(dispatchDate?string("yyyy-MM-dd"))!}"></label>
  <label>To <input name="dispatchDateEnd" value="${(dispatchDateEnd?string("yyyy-MM-dd"))!}"></label>
  <button type="submit">Search</button>
</form>
<table border="1">
<tr><th>Dispatch No.</th><th>Date</th><th>Ledger</th><th>Currency</th><th>Total</th><th>Lines</th></tr>
<#if pages?? && pages.list??><#list pages.list as d>
<tr><td><a href="/vip/dispatch_show?dlid=${d.id?c}&amp;ledger=${d.ledger!}">${d.dispatchNumber!}</a></td>
<td>${(d.dispatchDate?string("yyyy-MM-dd"))!}</td><td>${d.ledger!}</td><td>${d.currencyName!}</td><td>${d.sum!}</td>
<td><#list d.TDispatchDetails![] as l>${l.inventoryCode!} x ${l.quantity!} (${l.orderNo!})<br></#list></td></tr>
</#list></#if>
</table>
<#include "_pages.ftl">
<p><a href="/vip/dispatch_review">Dispatches to confirm</a></p>
</body>
</html>
