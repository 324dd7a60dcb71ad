<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>In-stock record carried over</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/erpsupport/cooperativeWork_execute">Dispatch lists</a> - <a href="/erpsupport/cooperativeTransVouch_execute">Transfer vouchers</a> - <a href="/erpsupport/cooperativeOtherRdRecord_execute">Other in-stock records</a></p>
<#if msg??><p>${msg}</p></#if>
<p>Record ${(sourceRdRecord.ccode)!} became ${(rdRecord.ccode)!}</p>
<table><tr><th>Record</th><th>Line</th></tr><#list rdslist![] as r><tr><td>${(r.id?c)!}</td><td>${(r.autoId?c)!}</td></tr></#list></table>
</body></html>
