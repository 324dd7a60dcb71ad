<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>Carry a dispatch list over</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/erpsupport/cooperativeWork_execute">Dispatch lists</a> - <a href="/erpsupport/cooperativeTransVouch_execute">Transfer vouchers</a> - <a href="/erpsupport/cooperativeOtherRdRecord_execute">Other in-stock records</a></p>
<#if msg??><p>${msg}</p></#if>
<p>Dispatch ${(dispatch.cdlcode)!} of ${(dispatch.ddate?date)!} to ${(dispatch.ccusName)!}, ${(dispatch.isum)!} ${(dispatch.cexchName)!}</p>
<p>Vendor in the target ledger: ${(companyLedgerInfo.vendorCode)!} ${(companyLedgerInfo.venAbbName)!}</p>
<table><tr><th>Row</th><th>Target ledger</th></tr><#list dslist![] as l><tr><td>${(l.dlid?c)!}</td><td>${l.targetLedger!}</td></tr></#list></table>
<form action="/erpsupport/cooperativeWork_makeRdRecordFromDispatch" method="post">
  <input type="hidden" name="fromLedger" value="${fromLedger!}"><input type="hidden" name="fromID" value="${fromID!}"><input type="hidden" name="dispatchNo" value="${(dispatch.cdlcode)!}">
  Target ledger <input name="targetLedger" value="${targetLedger!}">
  Warehouse <select name="warehouseCode"><#list warehouseList![] as w><option value="${w.code!}">${w.name!}</option></#list></select>
  Vendor <input name="vendorCode" value="${(companyLedgerInfo.vendorCode)!}"> Person <input name="personCode"> Department <input name="departmentCode">
  Maker <input name="marker" value="${(aderpUser.erpLoginName)!}"> Remark <input name="remark">
  <button type="submit">Carry over</button>
</form>
</body></html>
