<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>Other in-stock records</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/erpsupport/cooperativeWork_execute">Dispatch lists</a> - <a href="/erpsupport/cooperativeTransVouch_execute">Transfer vouchers</a> - <a href="/erpsupport/cooperativeOtherRdRecord_execute">Other in-stock records</a></p>
<#if msg??><p>${msg}</p></#if>
<form action="/erpsupport/cooperativeOtherRdRecord_findRdRecordList" method="get">
  Ledger <select name="fromLedger"><#list ledgerList![] as l><option value="${l.ledger!}" <#if (fromLedger!'') == (l.ledger!'')>selected</#if>>${l.ledger!}</option></#list></select>
  Record no <input name="formNo" value="${formNo!}">
  From <input name="startDate" value="${(startDate?string('yyyy-MM-dd'))!}"> to <input name="endDate" value="${(endDate?string('yyyy-MM-dd'))!}">
  <button type="submit">Search</button>
</form>
<p>${(pages.count)!0} documents</p>
<table><tr><th>No</th><th></th></tr>
<#list rdlist![] as r><tr><td>${r.ccode!}</td>
<td><a href="/erpsupport/cooperativeOtherRdRecord_createRdRecordByRdRecord?fromLedger=${fromLedger!}&fromID=${r.id?c}&rdrecordNo=${r.ccode!}&targetLedger=">Carry over</a>
 <a href="/erpsupport/cooperativeOtherRdRecord_createRdRecordByRdRecordResult?fromLedger=${fromLedger!}&fromID=${r.id?c}&rdrecordNo=${r.ccode!}">Result</a></td></tr></#list></table>
</body></html>
