<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>发运方式</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/admin/shippingType_index">发运方式</a> - <a href="/admin/shippingType_ledger">Ledger rows</a></p>
<h1>Link ledger rows to a 发运方式</h1>
<form action="/admin/shippingType_edit" method="get">
  Ledger <input name="ledger" value="${ledger!}"> Code <input name="code" value="${code!}"> Name <input name="name" value="${name!}">
  <button type="submit">Search</button>
</form>
<form action="/admin/shippingType_update" method="post">
  发运方式 id <input name="shippingTypeId">
  <table border="1"><tr><th></th><th>Ledger</th><th>Code</th><th>Name</th></tr>
  <#list list![] as r><tr><td><input type="checkbox" name="shippingTypeLedgerIds" value="${r.id?c}"></td><td>${r.ledger!}</td><td>${r.code!}</td><td>${r.name!}</td></tr></#list>
  </table>
  <button type="submit">Link</button>
</form>
</body>
</html>
