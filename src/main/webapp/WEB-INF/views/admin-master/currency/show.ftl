<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>币种</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/admin/currency_index">币种</a> - <a href="/admin/currency_ledger">Ledger rows</a></p>
<h1>New 币种</h1>
<form action="/admin/currency_show" method="get">
  Ledger <input name="ledger" value="${ledger!}"> Code <input name="code" value="${code!}"> Name <input name="name" value="${name!}">
  <button type="submit">Search</button>
</form>
<form action="/admin/currency_create" method="post">
  Code <input name="code" value="${code!}"> Name <input name="name" value="${name!}">
  <table border="1"><tr><th></th><th>Ledger</th><th>Code</th><th>Name</th></tr>
  <#list list![] as r><tr><td><input type="checkbox" name="currencyLedgerIds" value="${r.id?c}"></td><td>${r.ledger!}</td><td>${r.code!}</td><td>${r.name!}</td></tr></#list>
  </table>
  <button type="submit">Create</button>
</form>
<p>Create answers 2 (saved), 1 (code and name exist already) or 0 (missing input).</p>
</body>
</html>
