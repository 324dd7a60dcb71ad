<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Payments</title></head>
<body>
<#include "_nav.ftl">
<h1>Payments</h1>
<form method="get" action="/vip/payment_index">
  <label>From <input name="dvouchDate" value="${(dvouchDate?string("yyyy-MM-dd"))!}"></label>
  <label>To <input name="dvouchDateEnd" value="${(dvouchDateEnd?string("yyyy-MM-dd"))!}"></label>
  <button type="submit">Search</button>
</form>
<table border="1">
<tr><th>Date</th><th>Voucher</th><th>Dispatch</th><th>Amount</th><th>Way</th><th>Remarks</th></tr>
<#if pages?? && pages.list??><#list pages.list as p>
<tr><td>${(p.vouchDate?string("yyyy-MM-dd"))!}</td><td>${p.coVouchNo!}</td><td>${p.dispatchNo!}</td><td>${p.amountF!}</td>
<td>${p.approachType!}</td><td>${p.remarks!}</td></tr>
</#list></#if>
</table>
<#include "_pages.ftl">
</body>
</html>
