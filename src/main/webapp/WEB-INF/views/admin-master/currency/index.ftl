<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>币种</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/admin/currency_index">币种</a> - <a href="/admin/currency_ledger">Ledger rows</a></p>
<h1>币种</h1>
<form action="/admin/currency_index" method="get">
   Code <input name="code" value="${code!}"> Name <input name="name" value="${name!}">
  <button type="submit">Search</button>
</form>
<table border="1"><tr><th>Code</th><th>Name</th><th>Ledgers</th><th></th></tr>
<#list (pages.list)![] as r><tr><td>${r.code!}</td><td>${r.currencyName!}</td><td><#list r.cls![] as l>${l.ledger!} </#list></td>
<td><a href="/admin/currency_edit?code=${r.code!}&amp;name=${r.currencyName!}">Link ledgers</a></td></tr></#list>
</table>
<p>${(pages.count)!0} rows, page ${(pages.pageNo)!1}
<#if (pages.pageNo!1) gt 1><a href="?pageNo=${pages.pageNo - 1}&amp;code=${code!}&amp;name=${name!}<#if ledger??>&amp;ledger=${ledger}</#if>">Previous</a></#if>
<#if ((pages.pageNo!1) * (pages.pageSize!20)) lt (pages.count!0)><a href="?pageNo=${pages.pageNo + 1}&amp;code=${code!}&amp;name=${name!}<#if ledger??>&amp;ledger=${ledger}</#if>">Next</a></#if></p>
<p><a href="/admin/currency_show">New 币种</a></p>
</body>
</html>
