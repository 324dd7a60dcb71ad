<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>Carry a transfer voucher over</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/erpsupport/cooperativeWork_execute">Dispatch lists</a> - <a href="/erpsupport/cooperativeTransVouch_execute">Transfer vouchers</a> - <a href="/erpsupport/cooperativeOtherRdRecord_execute">Other in-stock records</a></p>
<#if msg??><p>${msg}</p></#if>
<p>Voucher ${(transVouch.ctvCode)!}</p>
<table><tr><th>Row</th><th>Item</th><th>Quantity</th><th>Batch</th><th>Known in target</th></tr><#list tslist![] as l><tr><td>${l.irowno}</td><td>${l.cinvCode!}</td><td>${l.itvquantity!}</td><td>${l.ctvbatch!}</td><td>${(l.targetLedgerHaveInvCode?c)!}</td></tr></#list></table>
<form action="/erpsupport/cooperativeTransVouch_makeRdRecordFromTransVouch" method="post">
  <input type="hidden" name="fromLedger" value="${fromLedger!}"><input type="hidden" name="fromID" value="${fromID!}"><input type="hidden" name="ctvcode" value="${(transVouch.ctvCode)!}">
  Target ledger <input name="targetLedger" value="${targetLedger!}">
  Warehouse <select name="warehouseCode"><#list warehouseList![] as w><option value="${w.code!}">${w.name!}</option></#list></select>
  Vendor <input name="vendorCode" value="${(companyLedgerInfo.vendorCode)!}"> Person <input name="personCode"> Department <input name="departmentCode">
  Maker <input name="marker" value="${(aderpUser.erpLoginName)!}"> Remark <input name="remark">
  <button type="submit">Carry over</button>
</form>
</body></html>
