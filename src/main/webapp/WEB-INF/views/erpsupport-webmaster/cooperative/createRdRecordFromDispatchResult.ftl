<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>Dispatch carried over</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/erpsupport/cooperativeWork_execute">Dispatch lists</a> - <a href="/erpsupport/cooperativeTransVouch_execute">Transfer vouchers</a> - <a href="/erpsupport/cooperativeOtherRdRecord_execute">Other in-stock records</a></p>
<#if msg??><p>${msg}</p></#if>
<p>Dispatch ${(dispatch.cdlcode)!} (${(dispatch.ccusName)!}) became in-stock record ${ccode!} (${(rdRecord.ccode)!})</p>
<table><tr><th>Record</th><th>Line</th><th>Ledger</th></tr><#list rdslist![] as r><tr><td>${(r.id?c)!}</td><td>${(r.autoId?c)!}</td><td>${r.fromLedger!}</td></tr></#list></table>
</body></html>
