<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>Material price</title></head>
<body>
<p><a href="/admin/index">Home</a></p>
<form action="/erpsupport/materialprice_searchPriceByCinvCode" method="get">
  Ledgers <#list ledgerList![] as l><label><input type="checkbox" name="ledger" value="${l.ledger!}">${l.ledger!}</label> </#list>
  Item <input name="cinvCode" value="${cinvCode!}">
  Batch <input name="cbatch" value="${cbatch!}"> Warehouse code <input name="cwhCode" value="${cwhCode!}">
  <label><input type="checkbox" name="isQuickQuery" value="1">quick query</label>
  <button type="submit">Price</button>
</form>
<p><a href="/erpsupport/materialprice_findCbathAndWarehouse">Batches and warehouses (JSON, with ledger and cinvCode)</a></p>
<form action="/erpsupport/materialprice_searchPrice" method="post">Rows (JSON) <input name="cdlcode"> <button type="submit">Export</button></form>
</body></html>
