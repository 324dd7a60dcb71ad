<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Product lines of inventory classes</title></head>
<body>
<p><a href="/admin/index">Home</a></p>
<h1>Product lines of inventory classes in ledger ${ledger!}</h1>
<p>Ledgers: <#list ledgerList![] as l><a href="/admin/productLineInventoryClassLedger_index?ledger=${l.ledger!}">${l.ledger!}</a> </#list></p>
<table border="1">
<tr><th>Main</th><th>Code</th><th>Name</th><th>Product line</th></tr>
<#list inventoryClassLedgerList![] as icl>
<tr><td>${icl.isMain!}</td><td>${icl.code!}</td><td>${icl.name!}</td>
<td><form action="/admin/productLineInventoryClassLedger_saveOrUpdate" method="post">
<input type="hidden" name="ledger" value="${ledger!}"><input type="hidden" name="inventoryClassLedgerId" value="${icl.id?c}">
<select name="productLineId"><#list productLineList![] as pl><option value="${pl.id?c}"<#if (icl.productLine.id)?? && icl.productLine.id == pl.id> selected</#if>>${pl.name!}</option></#list></select>
<button type="submit">Set</button></form></td></tr>
</#list>
</table>
<h2>Main classes of this ledger</h2>
<form action="/admin/productLineInventoryClassLedger_update" method="post">
<input type="hidden" name="ledger" value="${ledger!}">
<#list inventoryClassLedgerList![] as icl><label><input type="checkbox" name="inventoryClassLedgerIds" value="${icl.id?c}"<#if (icl.isMain!"") == "1"> checked</#if>> ${icl.code!} ${icl.name!}</label><br></#list>
<button type="submit">Save</button> (answers success or error)
</form>
</body>
</html>
