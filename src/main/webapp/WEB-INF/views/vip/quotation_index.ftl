<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Quotations</title></head>
<body>
<#include "_nav.ftl">
<h1>My quotations</h1>
<form method="get" action="/vip/quotation_index">
  <label>Part No. <input name="quotation.inventoryCode" value="${(quotation.inventoryCode)!}"></label>
  <label>Status <select name="quotation.status"><option value="">all</option><option value="0">running</option>
  <option value="1">expired</option><option value="2">ordered</option></select></label>
  <button type="submit">Search</button>
</form>
<table border="1">
<tr><th>Code</th><th>Created</th><th>Valid until</th><th>Rows</th><th>Currency</th><th>Order</th></tr>
<#if pages?? && pages.list??><#list pages.list as q>
<tr><td><a href="/vip/quotation_show?id=${q.id?c}">${q.code!}</a></td><td>${(q.createTime?string("yyyy-MM-dd"))!}</td>
<td>${(q.validDate?string("yyyy-MM-dd"))!}</td><td>${q.count!}</td><td>${q.currency!}</td>
<td><#if q.saleOrderNo?? && q.saleOrderNo?has_content>${q.saleOrderNo}<#else><a href="/vip/order_add?quotationId=${q.id?c}">Order</a></#if></td></tr>
</#list></#if>
</table>
<#include "_pages.ftl">
</body>
</html>
