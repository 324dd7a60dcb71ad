<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Customs applies</title></head>
<body>
<#include "/WEB-INF/views/admin-customs/nav.ftl">
<h1>Customs applies</h1>
<#if exchange??><p>Exchange rate of the month: ${exchange.exchange!}</p></#if>
<form method="get" action="/admin/customsApply_customsApplyList">
Ledger <select name="customsApply.ledger"><option>全部</option><#list erpLedgerList![] as l><option<#if (customsApply.ledger!"") == (l.ledger!"")> selected</#if>>${l.ledger!}</option></#list></select>
 Transfer no <input name="customsApply.transferNo" value="${customsApply.transferNo!}">
 From <input name="customsApply.startDate"> to <input name="customsApply.endDate">
 <input type="submit" value="Search">
</form>
<table border="1">
<tr><th>Serial</th><th>Ledger</th><th>Transfer no</th><th>Import company</th><th>Export company</th><th>Person</th><th>Created</th><th>By</th><th></th></tr>
<#if pages?? && pages.list??><#list pages.list as a>
<tr><td>${a.serialNumber!}</td><td>${a.ledger!}</td><td>${a.transferNo!}</td><td>${a.importCompanyName!}</td><td>${a.exportCompanyName!}</td>
<td>${a.personName!}</td><td><#if a.createTime??>${a.createTime?string("yyyy-MM-dd HH:mm")}</#if></td><td>${a.createUserName!}</td>
<td><a href="/admin/customsApply_customsApplyDetail?customsApplyId=${a.id?c}">Details</a>
 | <a href="/admin/customsApply_deleteApply?customsApplyId=${a.id?c}">Delete</a></td></tr>
</#list></#if>
</table>
<#if pages??><p>${pages.count} applies, page ${pages.pageNo}</p></#if>
</body>
</html>
