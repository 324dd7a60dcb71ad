<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>销售类型</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/admin/saleType_index">销售类型</a> - <a href="/admin/saleType_ledger">Ledger rows</a> - <a href="/admin/saleType_settleType">Settle types</a> - <a href="/admin/saleType_exchangeRate">Exchange rates</a></p>
<#assign tag = baseDataNavTag!"saleType">
<#if tag == "settleType">
<h1>结算方式</h1>
<form action="/admin/saleType_settleType" method="get">Ledger <input name="ledger" value="${ledger!}"> Code <input name="code" value="${code!}"> Name <input name="name" value="${name!}"> <button type="submit">Search</button></form>
<table border="1"><tr><th>Ledger</th><th>Code</th><th>Name</th></tr>
<#list (pages.list)![] as r><tr><td>${r.ledger!}</td><td>${r.code!}</td><td>${r.name!}</td></tr></#list>
</table>
<#elseif tag == "exchangeRate">
<h1>汇率</h1>
<form action="/admin/saleType_exchangeRate" method="get">Ledger <input name="ledger" value="${ledger!}"> <button type="submit">Search</button></form>
<table border="1"><tr><th>Ledger</th><th>Currency</th><th>Year</th><th>Month</th><th>Rate</th></tr>
<#list (pages.list)![] as r><tr><td>${r.ledger!}</td><td>${(r.TCurrencyLedger.name)!}</td><td>${(r.year?c)!}</td><td>${(r.month?c)!}</td><td>${r.rate!}</td></tr></#list>
</table>
<#else>
<h1>销售类型</h1>
<form action="/admin/saleType_index" method="get">
   Code <input name="code" value="${code!}"> Name <input name="name" value="${name!}">
  <button type="submit">Search</button>
</form>
<table border="1"><tr><th>Code</th><th>Name</th><th>Ledgers</th><th></th></tr>
<#list (pages.list)![] as r><tr><td>${r.code!}</td><td>${r.name!}</td><td><#list r.stls![] as l>${l.ledger!} </#list></td>
<td><a href="/admin/saleType_edit?code=${r.code!}&amp;name=${r.name!}">Link ledgers</a></td></tr></#list>
</table>
</#if>
<p>${(pages.count)!0} rows, page ${(pages.pageNo)!1}
<#if (pages.pageNo!1) gt 1><a href="?pageNo=${pages.pageNo - 1}&amp;code=${code!}&amp;name=${name!}<#if ledger??>&amp;ledger=${ledger}</#if>">Previous</a></#if>
<#if ((pages.pageNo!1) * (pages.pageSize!20)) lt (pages.count!0)><a href="?pageNo=${pages.pageNo + 1}&amp;code=${code!}&amp;name=${name!}<#if ledger??>&amp;ledger=${ledger}</#if>">Next</a></#if></p>
</body>
</html>
