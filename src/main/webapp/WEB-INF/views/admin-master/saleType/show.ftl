<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>销售类型</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/admin/saleType_index">销售类型</a> - <a href="/admin/saleType_ledger">Ledger rows</a> - <a href="/admin/saleType_settleType">Settle types</a> - <a href="/admin/saleType_exchangeRate">Exchange rates</a></p>
<h1>New 销售类型</h1>
<form action="/admin/saleType_show" method="get">
  Ledger <input name="ledger" value="${ledger!}"> Code <input name="code" value="${code!}"> Name <input name="name" value="${name!}">
  <button type="submit">Search</button>
</form>
<form action="/admin/saleType_create" method="post">
  Code <input name="code" value="${code!}"> Name <input name="name" value="${name!}">
  <table border="1"><tr><th></th><th>Ledger</th><th>Code</th><th>Name</th></tr>
  <#list list![] as r><tr><td><input type="checkbox" name="saleTypeLedgerIds" value="${r.id?c}"></td><td>${r.ledger!}</td><td>${r.code!}</td><td>${r.name!}</td></tr></#list>
  </table>
  <button type="submit">Create</button>
</form>
<p>Create answers 2 (saved), 1 (code and name exist already) or 0 (missing input).</p>
</body>
</html>
