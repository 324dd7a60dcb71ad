<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>Dispatch lists</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/erpsupport/cooperativeWork_execute">Dispatch lists</a> - <a href="/erpsupport/cooperativeTransVouch_execute">Transfer vouchers</a> - <a href="/erpsupport/cooperativeOtherRdRecord_execute">Other in-stock records</a></p>
<#if msg??><p>${msg}</p></#if>
<form action="/erpsupport/cooperativeWork_findDispatchList" method="get">
  Ledger <select name="fromLedger"><#list ledgerList![] as l><option value="${l.ledger!}" <#if (fromLedger!'') == (l.ledger!'')>selected</#if>>${l.ledger!}</option></#list></select>
  Dispatch no <input name="formNo" value="${formNo!}">
  From <input name="startDate" value="${(startDate?string('yyyy-MM-dd'))!}"> to <input name="endDate" value="${(endDate?string('yyyy-MM-dd'))!}">
  <button type="submit">Search</button>
</form>
<p>${(pages.count)!0} documents</p>
<table><tr><th>No</th><th>Date</th><th>Customer</th><th>Currency</th><th>Sum</th><th>Sales</th><th></th></tr>
<#list dlist![] as d><tr><td>${d.cdlcode!}</td><td>${(d.ddate?date)!}</td><td>${d.ccusName!}</td><td>${d.cexchName!}</td><td>${d.isum!}</td><td>${d.personName!}</td>
<td><a href="/erpsupport/cooperativeWork_createRdRecordFromDispatch?fromLedger=${fromLedger!}&fromID=${d.dlid?c}&dispatchNo=${d.cdlcode!}&targetLedger=">Carry over</a>
 <a href="/erpsupport/cooperativeWork_makeRdRecordFromDispatchResult?fromLedger=${fromLedger!}&fromID=${d.dlid?c}&dispatchNo=${d.cdlcode!}">Result</a></td></tr></#list></table>
</body></html>
