<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>Carry an in-stock record over</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/erpsupport/cooperativeWork_execute">Dispatch lists</a> - <a href="/erpsupport/cooperativeTransVouch_execute">Transfer vouchers</a> - <a href="/erpsupport/cooperativeOtherRdRecord_execute">Other in-stock records</a></p>
<#if msg??><p>${msg}</p></#if>
<p>Record ${(rdRecord.ccode)!}</p>
<table><tr><th>Record</th><th>Line</th></tr><#list rdslist![] as r><tr><td>${(r.id?c)!}</td><td>${(r.autoId?c)!}</td></tr></#list></table>
<form action="/erpsupport/cooperativeOtherRdRecord_makeRdRecordByRdRecord" method="post">
  <input type="hidden" name="fromLedger" value="${fromLedger!}"><input type="hidden" name="fromID" value="${fromID!}"><input type="hidden" name="rdrecordNo" value="${(rdRecord.ccode)!}">
  Target ledger <input name="targetLedger" value="${targetLedger!}">
  Warehouse <select name="warehouseCode"><#list warehouseList![] as w><option value="${w.code!}">${w.name!}</option></#list></select>
   Person <input name="personCode"> Department <input name="departmentCode">
  Maker <input name="marker" value="${(aderpUser.erpLoginName)!}"> Remark <input name="remark">
  <button type="submit">Carry over</button>
</form>
</body></html>
