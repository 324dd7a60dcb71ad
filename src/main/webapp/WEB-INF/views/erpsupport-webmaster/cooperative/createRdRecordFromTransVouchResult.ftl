<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>Transfer voucher carried over</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/erpsupport/cooperativeWork_execute">Dispatch lists</a> - <a href="/erpsupport/cooperativeTransVouch_execute">Transfer vouchers</a> - <a href="/erpsupport/cooperativeOtherRdRecord_execute">Other in-stock records</a></p>
<#if msg??><p>${msg}</p></#if>
<p>Voucher ${(transVouch.ctvCode)!} became in-stock record ${ccode!} (${(rdRecord.ccode)!})</p>
<table><tr><th>Row</th><th>Item</th><th>Quantity</th></tr><#list tslist![] as l><tr><td>${l.irowno}</td><td>${l.cinvCode!}</td><td>${l.itvquantity!}</td></tr></#list></table>
</body></html>
