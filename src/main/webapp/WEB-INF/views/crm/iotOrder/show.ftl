<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>IoT (GMV) order</title></head>
<body>
<p><a href="/crm/iotOrder_allApproval">IoT orders</a></p>
<h1>${iotOrder.orderNo!} ${iotOrder.customerName!}</h1>
<p>Project ${iotOrder.iotName!}, service ${iotOrder.labelName!}, contact ${iotOrder.contactName!}, status ${iotOrder.status!}</p>
<table><tr><th>Unit price (tax)</th><th>Quantity</th><th>Sum</th></tr>
<#list iotOrder.details as d><tr><td>${(d.taxUnitPrice)!}</td><td>${(d.quantity)!}</td><td>${(d.taxSum)!}</td></tr></#list>
</table>
<p>Total ${(iotOrder.taxPriceSum)!} ${iotOrder.currencyName!}</p>
</body></html>
