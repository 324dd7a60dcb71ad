<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Borrowings</title></head>
<body>
<p><a href="/admin/index">Home</a></p>
<h1>Borrowings (${(pages.count)!0})</h1>
<form action="/approval/borrowMoney_index" method="post">
  User <input name="bm.userName" value="${(bm.userName)!}"/>
  <button type="submit">Search</button>
</form>
<table>
  <tr><th>Date</th><th>User</th><th>Borrowed</th><th>Repaid</th><th>Balance</th></tr>
  <#list (pages.list)![] as b>
  <tr><td>${(b.date?string("yyyy-MM-dd"))!}</td><td>${b.userName!}</td><td>${b.borrow!}</td><td>${b.repayment!}</td><td>${b.balance!}</td></tr>
  </#list>
</table>
</body>
</html>
