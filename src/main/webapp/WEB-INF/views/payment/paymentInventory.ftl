<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Inventory lines</title></head>
<body>
<#if payment??>
<p><a href="/payment/paymentApproval_show?id=${payment.id?c}">Back to the request</a></p>
<h1>Inventory lines of ${payment.seriesNum!}</h1>
<table>
  <tr><th>Paid qty</th><th>Paid sum</th><th>Stock qty</th><th>Price in</th><th>Sold qty</th><th>Price out</th><th>Ship plan</th></tr>
  <#list payment.inventories![] as i>
  <tr><td>${i.paymentNum!}</td><td>${i.paymentSum!}</td><td>${i.stockNum!}</td><td>${i.priceIn!}</td><td>${i.sellNum!}</td><td>${i.priceOut!}</td>
      <td><form method="post" action="/payment/paymentApproval_updateShipPlan"><input type="hidden" name="payInventory.id" value="${i.id?c}">
          <input name="payInventory.shipPlan" value="${i.shipPlan!}"><button type="submit">Save</button></form></td></tr>
  </#list>
  <tr><th>${payment.paymentNumTotal!}</th><th>${payment.paymentSumTotal!}</th><th>${payment.stockNumTotal!}</th><th>${payment.priceInTotal!}</th><th>${payment.sellNumTotal!}</th><th>${payment.priceOutTotal!}</th><th></th></tr>
</table>
</#if>
</body>
</html>
