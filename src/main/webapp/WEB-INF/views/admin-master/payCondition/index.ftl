<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>付款条件</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/admin/payCondition_index">付款条件</a> - <a href="/admin/payCondition_ledger">Ledger rows</a></p>
<h1>付款条件</h1>
<form action="/admin/payCondition_index" method="get">
   Code <input name="code" value="${code!}"> Name <input name="name" value="${name!}">
  <button type="submit">Search</button>
</form>
<table border="1"><tr><th>Code</th><th>Name</th><th>Ledgers</th><th></th></tr>
<#list (pages.list)![] as r><tr><td>${r.payCode!}</td><td>${r.payName!}</td><td><#list r.pcls![] as l>${l.ledger!} </#list></td>
<td><a href="/admin/payCondition_edit?code=${r.payCode!}&amp;name=${r.payName!}">Link ledgers</a></td></tr></#list>
</table>
<p>${(pages.count)!0} rows, page ${(pages.pageNo)!1}
<#if (pages.pageNo!1) gt 1><a href="?pageNo=${pages.pageNo - 1}&amp;code=${code!}&amp;name=${name!}<#if ledger??>&amp;ledger=${ledger}</#if>">Previous</a></#if>
<#if ((pages.pageNo!1) * (pages.pageSize!20)) lt (pages.count!0)><a href="?pageNo=${pages.pageNo + 1}&amp;code=${code!}&amp;name=${name!}<#if ledger??>&amp;ledger=${ledger}</#if>">Next</a></#if></p>
<p><a href="/admin/payCondition_show">New 付款条件</a></p>
</body>
</html>
