<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>New return purchase</title></head>
<body>
<h1>New return purchase</h1>
<form action="/approval/returnPurchase_create" method="post">
  <p>Business unit <select name="purchase.bussinessUnitId"><#list buList![] as b><option value="${b.id}">${b.name!}</option></#list></select>
     name <input name="purchase.bussinessUnit"> project manager <input name="purchase.projectManager"></p>
  <p>Customer id <input name="purchase.customerId"> product line (inventory class id) <input name="purchase.inventoryClassId">
     ledger <input name="purchase.ledger"> internal transaction <input type="checkbox" name="purchase.transactionType" value="I"></p>
  <p>Currencies: <#list currencyList![] as c>${(c.currencyName)!} </#list></p>
  <table>
    <tr><th>#</th><th>Inventory</th><th>Amount</th></tr>
    <#list 0..2 as i><tr><td>${i + 1}</td><td><input name="details[${i}].inventoryCode"></td><td><input name="details[${i}].sumPrice"></td></tr></#list>
  </table>
  <p>Mail to <input name="mails"></p>
  <input type="submit" value="Submit">
</form>
</body>
</html>
