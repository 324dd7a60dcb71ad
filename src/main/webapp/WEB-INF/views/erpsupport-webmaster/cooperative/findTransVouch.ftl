<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>Transfer vouchers</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/erpsupport/cooperativeWork_execute">Dispatch lists</a> - <a href="/erpsupport/cooperativeTransVouch_execute">Transfer vouchers</a> - <a href="/erpsupport/cooperativeOtherRdRecord_execute">Other in-stock records</a></p>
<#if msg??><p>${msg}</p></#if>
<form action="/erpsupport/cooperativeTransVouch_findTransVouch" method="get">
  Ledger <select name="fromLedger"><#list ledgerList![] as l><option value="${l.ledger!}" <#if (fromLedger!'') == (l.ledger!'')>selected</#if>>${l.ledger!}</option></#list></select>
  Voucher no <input name="formNo" value="${formNo!}">
  From <input name="startDate" value="${(startDate?string('yyyy-MM-dd'))!}"> to <input name="endDate" value="${(endDate?string('yyyy-MM-dd'))!}">
  <button type="submit">Search</button>
</form>
<p>${(pages.count)!0} documents</p>
<table><tr><th>No</th><th>Date</th><th></th></tr>
<#list tlist![] as t><tr><td>${t.ctvCode!}</td><td>${(t.startDate?date)!}</td>
<td><a href="/erpsupport/cooperativeTransVouch_createRdRecordFromTransVouch?fromLedger=${fromLedger!}&fromID=${t.id?c}&ctvcode=${t.ctvCode!}&targetLedger=">Carry over</a>
 <a href="/erpsupport/cooperativeTransVouch_makeRdRecordFromTransVouchResult?fromLedger=${fromLedger!}&fromID=${t.id?c}&ctvcode=${t.ctvCode!}">Result</a>
 <form action="/erpsupport/cooperativeTransVouch_deleteRecord" method="post"><input type="hidden" name="fromLedger" value="${fromLedger!}"><input type="hidden" name="fromID" value="${t.id?c}"><input type="hidden" name="ctvcode" value="${t.ctvCode!}"><button type="submit">Delete carry-over record</button></form></td></tr></#list></table>
</body></html>
