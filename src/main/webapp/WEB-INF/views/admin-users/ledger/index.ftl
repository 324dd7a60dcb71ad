<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Ledgers</title></head>
<body>
<p><a href="/admin/index">Home</a> | <a href="/admin/ledger_show">New ledger</a></p>
<h1>Ledgers</h1>
<form action="/admin/ledger_index" method="get">
Ledger <input name="ledger" value="${ledger!}"> <button type="submit">Search</button>
</form>
<ul>
<#list (pages.list)![] as l><li>${l.ledger!}</li></#list>
</ul>
<p>${(pages.count)!0} ledgers, page ${(pages.pageNo)!1}</p>
</body>
</html>
