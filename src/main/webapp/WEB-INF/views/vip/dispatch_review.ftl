<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Dispatches to confirm</title></head>
<body>
<#include "_nav.ftl">
<h1>Dispatches to confirm</h1>
<#if pages?? && pages.list??><#list pages.list as d>
<h2>${d.dispatchNumber!} of ${(d.dispatchDate?string("yyyy-MM-dd"))!}</h2>
<p>${(d.TCustomer.fullName)!}, ${d.currencyName!} ${d.sum!}, status ${d.confirmStatus!}, ${d.remarks!}</p>
<table border="1">
<tr><th>Order</th><th>Part No.</th><th>Name</th><th>Quantity</th><th>Unit price incl. tax</th><th>Total</th></tr>
<#list d.TDispatchDetails![] as l><tr><td>${l.orderNo!}</td><td>${l.inventoryCode!}</td><td>${l.inventoryName!}</td>
<td>${l.quantity!}</td><td>${l.taxUnitPrice!}</td><td>${l.taxSum!}</td></tr></#list>
</table>
<form method="post" action="/vip/dispatch_update">
  <input type="hidden" name="dispatchId" value="${d.id?c}">
  <label>Remarks <input name="remarks"></label>
  <button type="submit" name="status" value="1">Confirm</button> <button type="submit" name="status" value="2">Reject</button>
</form>
</#list></#if>
<#if pages??><p>Dispatch ${pages.pageNo} of ${pages.count}. <a href="/vip/dispatch_review?pageNo=${pages.pageNo + 1}">Next</a></p></#if>
</body>
</html>
