<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Place an order</title></head>
<body>
<#include "_nav.ftl">
<h1>Choose a running quotation</h1>
<table border="1">
<tr><th>Code</th><th>Created</th><th>Valid until</th><th>Rows</th><th></th></tr>
<#list quotationList![] as q>
<tr><td><a href="/vip/quotation_show?id=${q.id?c}">${q.code!}</a></td><td>${(q.createTime?string("yyyy-MM-dd"))!}</td>
<td>${(q.validDate?string("yyyy-MM-dd"))!}</td><td>${q.count!}</td><td><a href="/vip/order_add?quotationId=${q.id?c}">Order</a></td></tr>
</#list>
</table>
</body>
</html>
