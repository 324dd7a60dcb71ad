<#-- the payable stock of a payment request (updateInventory), with the ship plan of each line (updateShipPlan) -->
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Payable stock</title></head>
<body>
<p><a href="/approval/payment_show?id=${(payment.id?c)!}">Back</a></p>
<h1>Payable stock of ${(payment.seriesNum)!} ${(payment.vendorName)!}</h1>
<table>
  <tr><th>Paid qty</th><th>Paid sum</th><th>Stock</th><th>Stock in</th><th>Sold</th><th>Sales</th><th>Ship plan</th></tr>
  <#list (payment.inventories)![] as i>
  <tr><td>${i.paymentNum!}</td><td>${i.paymentSum!}</td><td>${i.stockNum!}</td><td>${i.priceIn!}</td><td>${i.sellNum!}</td><td>${i.priceOut!}</td>
      <td><form method="post" action="/approval/payment_updateShipPlan"><input type="hidden" name="inventory.id" value="${i.id?c}">
          <input name="inventory.shipPlan" value="${i.shipPlan!}"> <button type="submit">Save</button></form></td></tr>
  </#list>
  <tr><th>${(payment.paymentNumTotal)!}</th><th>${(payment.paymentSumTotal)!}</th><th>${(payment.stockNumTotal)!}</th><th>${(payment.priceInTotal)!}</th><th>${(payment.sellNumTotal)!}</th><th>${(payment.priceOutTotal)!}</th><th></th></tr>
</table>
</body>
</html>
