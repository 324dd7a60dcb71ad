<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>付款条件</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/admin/payCondition_index">付款条件</a> - <a href="/admin/payCondition_ledger">Ledger rows</a></p>
<h1>Link ledger rows to a 付款条件</h1>
<form action="/admin/payCondition_edit" method="get">
  Ledger <input name="ledger" value="${ledger!}"> Code <input name="code" value="${code!}"> Name <input name="name" value="${name!}">
  <button type="submit">Search</button>
</form>
<form action="/admin/payCondition_update" method="post">
  付款条件 id <input name="payConditionId">
  <table border="1"><tr><th></th><th>Ledger</th><th>Code</th><th>Name</th></tr>
  <#list list![] as r><tr><td><input type="checkbox" name="payConditionLedgerIds" value="${r.id?c}"></td><td>${r.ledger!}</td><td>${r.code!}</td><td>${r.name!}</td></tr></#list>
  </table>
  <button type="submit">Link</button>
</form>
</body>
</html>
