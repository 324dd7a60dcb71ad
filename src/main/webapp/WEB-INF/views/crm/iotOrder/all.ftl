<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>IoT (GMV) orders</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/crm/serviceChance_index">Follow-ups</a></p>
<form action="/crm/iotOrder_allApproval" method="get">
  Order no. <input name="iotOrder.orderNo" value="${(iotOrder.orderNo)!}"> Cities <input name="iotOrder.regionList" value="${(iotOrder.regionList)!}"> (<#list citys![] as c>${c.name!} </#list>)
  <button type="submit">Search</button>
</form>
<p>${(pages.count)!0} orders</p>
<table><tr><th>No.</th><th>Customer</th><th>City</th><th>Project</th><th>Service</th><th>Amount</th><th>Status</th><th>Created by</th></tr>
<#list (pages.list)![] as o><tr><td><a href="/crm/iotOrder_show?iotOrder.id=${o.id?c}">${o.orderNo!}</a></td><td>${o.customerName!}</td><td>${o.regional!}</td><td>${o.iotName!}</td><td>${o.labelName!}</td><td>${(o.taxPriceSum)!} ${o.currencyName!}</td><td>${o.status!}</td><td>${o.createUserName!}</td></tr></#list>
</table>
</body></html>
