<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>发运方式</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/admin/shippingType_index">发运方式</a> - <a href="/admin/shippingType_ledger">Ledger rows</a></p>
<h1>发运方式 - ledger rows</h1>
<form action="/admin/shippingType_ledger" method="get">Ledger <input name="ledger" value="${ledger!}"> Code <input name="code" value="${code!}"> Name <input name="name" value="${name!}"> <button type="submit">Search</button></form>
<table border="1"><tr><th>Ledger</th><th>Code</th><th>Name</th><th>Linked to</th><th></th></tr>
<#list (pages.list)![] as r><tr><td>${r.ledger!}</td><td>${r.code!}</td><td>${r.name!}</td>
<td><#if r.TShippingType??>${r.TShippingType.shippingCode!} ${r.TShippingType.shippingName!}</#if></td>
<td><#if r.TShippingType??><form action="/admin/shippingType_destroy" method="post"><input type="hidden" name="shippingTypeId" value="${r.TShippingType.id?c}"><input type="hidden" name="shippingTypeLedgerId" value="${r.id?c}"><button type="submit">Unlink</button></form></#if></td></tr></#list>
</table>
<p>${(pages.count)!0} rows, page ${(pages.pageNo)!1}
<#if (pages.pageNo!1) gt 1><a href="?pageNo=${pages.pageNo - 1}&amp;code=${code!}&amp;name=${name!}<#if ledger??>&amp;ledger=${ledger}</#if>">Previous</a></#if>
<#if ((pages.pageNo!1) * (pages.pageSize!20)) lt (pages.count!0)><a href="?pageNo=${pages.pageNo + 1}&amp;code=${code!}&amp;name=${name!}<#if ledger??>&amp;ledger=${ledger}</#if>">Next</a></#if></p>
<p>Unlink answers 2 (done) or 0 (refused: the row is in use, or bad input).</p>
</body>
</html>
