<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>未付款发货</title></head>
<body>
<p><a href="/admin/payment_index">收款记录</a></p>
<h2>未付款发货</h2>
<form action="/admin/payment_unPaymentIndex" method="get">
  <input type="hidden" name="customerId" value="${(customerId?c)!}">
  料号 <input name="inventoryCode" value="${inventoryCode!}">
  日期 <input name="dispatchDate"> - <input name="dispatchDateEnd">
  <button type="submit">查询</button>
</form>
<h3>汇总</h3>
<table border="1">
  <tr><th>数量</th><th>含税金额</th><th>已付</th><th>币种</th></tr>
  <#list dispatchStatisticsList![] as r>
  <tr><#list r as c><td>${c!}</td></#list></tr>
  </#list>
</table>
<table border="1">
  <tr><th>发货单号</th><th>日期</th><th>币种</th><th>金额</th></tr>
  <#list (pages.list)![] as d>
  <tr><td><a href="/admin/invoice_show?id=${d.id?c}">${d.dispatchNumber!}</a></td><td>${(d.dispatchDate?string('yyyy-MM-dd'))!}</td><td>${(d.TCurrency.currencyName)!}</td><td>${d.sum!}</td></tr>
  </#list>
</table>
</body>
</html>
