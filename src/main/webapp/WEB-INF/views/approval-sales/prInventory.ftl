<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>PR ${(prMain.prNo)!} inventory</title></head>
<body>
<p><a href="/approval/pr_show?prMain.id=${(prMain.id)!}">PR ${(prMain.prNo)!}</a></p>
<h1>Inventory of PR ${(prMain.prNo)!}</h1>
<table>
  <tr><th>Inventory</th><th>Brand</th><th>Stock</th><th>Open PO</th><th>Open SO</th><th>Forecast</th></tr>
  <#list (prMain.prInventorys)![] as i>
  <tr><td>${i.invCode!}</td><td>${i.brand!}</td><td>${i.allStock!}</td><td>${i.outStandingPo!}</td><td>${i.outStandingSo!}</td><td>${i.totalForecast!}</td></tr>
  </#list>
</table>
<h2>Lines</h2>
<ul><#list (prMain.details)![] as d><li>${d.inventoryCode!} ${d.quantity!} x ${d.unitPrice!}</li></#list></ul>
</body>
</html>
