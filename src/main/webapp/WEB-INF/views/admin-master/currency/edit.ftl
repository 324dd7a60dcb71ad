<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>币种</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/admin/currency_index">币种</a> - <a href="/admin/currency_ledger">Ledger rows</a></p>
<h1>Link ledger rows to a 币种</h1>
<form action="/admin/currency_edit" method="get">
  Ledger <input name="ledger" value="${ledger!}"> Code <input name="code" value="${code!}"> Name <input name="name" value="${name!}">
  <button type="submit">Search</button>
</form>
<form action="/admin/currency_update" method="post">
  币种 id <input name="currencyId">
  <table border="1"><tr><th></th><th>Ledger</th><th>Code</th><th>Name</th></tr>
  <#list list![] as r><tr><td><input type="checkbox" name="currencyLedgerIds" value="${r.id?c}"></td><td>${r.ledger!}</td><td>${r.code!}</td><td>${r.name!}</td></tr></#list>
  </table>
  <button type="submit">Link</button>
</form>
</body>
</html>
