<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Unpaid dispatches</title></head>
<body>
<#include "_nav.ftl">
<h1>Unpaid dispatches</h1>
<form method="get" action="/vip/payment_unPaymentIndex">
  <label>Part No. <input name="inventoryCode" value="${inventoryCode!}"></label>
  <label>From <input name="dispatchDate" value="${(dispatchDate?string("yyyy-MM-dd"))!}"></label>
  <label>To <input name="dispatchDateEnd" value="${(dispatchDateEnd?string("yyyy-MM-dd"))!}"></label>
  <button type="submit">Search</button>
</form>
<h2>Totals</h2>
<ul><#list dispatchStatisticsList![] as row><li><#list row as cell>${(cell?string)!} </#list></li></#list></ul>
<table border="1">
<tr><th>Dispatch No.</th><th>Date</th><th>Currency</th><th>Total</th></tr>
<#if pages?? && pages.list??><#list pages.list as d>
<tr><td>${d.dispatchNumber!}</td><td>${(d.dispatchDate?string("yyyy-MM-dd"))!}</td><td>${d.currencyName!}</td><td>${d.sum!}</td></tr>
</#list></#if>
</table>
<#include "_pages.ftl">
</body>
</html>
