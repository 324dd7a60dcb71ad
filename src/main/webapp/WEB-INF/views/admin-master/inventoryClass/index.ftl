<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>存货分类</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/admin/inventoryClass_index">存货分类</a> - <a href="/admin/inventoryClass_ledger">Ledger rows</a> - <a href="/admin/inventoryClass_list">Tree</a></p>
<h1>存货分类</h1>
<form action="/admin/inventoryClass_index" method="get">
   Code <input name="code" value="${code!}"> Name <input name="name" value="${name!}">
  <button type="submit">Search</button>
</form>
<table border="1"><tr><th>Code</th><th>Name</th><th>Ledgers</th><th></th></tr>
<#list (pages.list)![] as r><tr><td>${r.code!}</td><td>${r.name!}</td><td><#list r.icls![] as l>${l.ledger!} </#list></td>
<td><a href="/admin/inventoryClass_edit?code=${r.code!}&amp;name=${r.name!}">Link ledgers</a></td></tr></#list>
</table>
<p>${(pages.count)!0} rows, page ${(pages.pageNo)!1}
<#if (pages.pageNo!1) gt 1><a href="?pageNo=${pages.pageNo - 1}&amp;code=${code!}&amp;name=${name!}<#if ledger??>&amp;ledger=${ledger}</#if>">Previous</a></#if>
<#if ((pages.pageNo!1) * (pages.pageSize!20)) lt (pages.count!0)><a href="?pageNo=${pages.pageNo + 1}&amp;code=${code!}&amp;name=${name!}<#if ledger??>&amp;ledger=${ledger}</#if>">Next</a></#if></p>
<p><a href="/admin/inventoryClass_show">New 存货分类</a></p>
</body>
</html>
