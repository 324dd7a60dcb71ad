<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Stock transfers</title></head>
<body>
<#include "/WEB-INF/views/admin-customs/nav.ftl">
<h1>Stock transfers</h1>
<form method="get" action="/admin/customsApply_customsHasList">
Ledger <select name="erpLedger"><option>全部</option><#list erpLedgerList![] as l><option>${l.ledger!}</option></#list></select>
 Transfer no <input name="transferNo" value="${transferNo!}"> From <input name="startDate"> to <input name="endDate"> <input type="submit" value="Search"></form>
<table border="1">
<tr><th>Ledger</th><th>Transfer no</th><th>Warehouse</th><th>Person</th><th>Date</th><th></th></tr>
<#if pages?? && pages.list??><#list pages.list as a>
<tr><td>${a.ledger!}</td><td>${a.transferNo!}</td><td>${a.warehouse!}</td><td>${a.personName!}</td><td><#if a.createTime??>${a.createTime?string("yyyy-MM-dd")}</#if></td>
<td><a href="/admin/customsApply_customsHasIndex?customsApply.ledger=${a.ledger!}&amp;customsApply.transferNo=${a.transferNo!}">Declare</a></td></tr>
</#list></#if>
</table>
</body>
</html>
