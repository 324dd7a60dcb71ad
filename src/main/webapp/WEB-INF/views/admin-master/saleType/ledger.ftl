<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>销售类型</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/admin/saleType_index">销售类型</a> - <a href="/admin/saleType_ledger">Ledger rows</a> - <a href="/admin/saleType_settleType">Settle types</a> - <a href="/admin/saleType_exchangeRate">Exchange rates</a></p>
<h1>销售类型 - ledger rows</h1>
<form action="/admin/saleType_ledger" method="get">Ledger <input name="ledger" value="${ledger!}"> Code <input name="code" value="${code!}"> Name <input name="name" value="${name!}"> <button type="submit">Search</button></form>
<table border="1"><tr><th>Ledger</th><th>Code</th><th>Name</th><th>Linked to</th><th></th></tr>
<#list (pages.list)![] as r><tr><td>${r.ledger!}</td><td>${r.code!}</td><td>${r.name!}</td>
<td><#if r.TSaleType??>${r.TSaleType.code!} ${r.TSaleType.name!}</#if></td>
<td><#if r.TSaleType??><form action="/admin/saleType_destroy" method="post"><input type="hidden" name="saleTypeId" value="${r.TSaleType.id?c}"><input type="hidden" name="saleTypeLedgerId" value="${r.id?c}"><button type="submit">Unlink</button></form></#if></td></tr></#list>
</table>
<p>${(pages.count)!0} rows, page ${(pages.pageNo)!1}
<#if (pages.pageNo!1) gt 1><a href="?pageNo=${pages.pageNo - 1}&amp;code=${code!}&amp;name=${name!}<#if ledger??>&amp;ledger=${ledger}</#if>">Previous</a></#if>
<#if ((pages.pageNo!1) * (pages.pageSize!20)) lt (pages.count!0)><a href="?pageNo=${pages.pageNo + 1}&amp;code=${code!}&amp;name=${name!}<#if ledger??>&amp;ledger=${ledger}</#if>">Next</a></#if></p>
<p>Unlink answers 2 (done) or 0 (refused: the row is in use, or bad input).</p>
</body>
</html>
