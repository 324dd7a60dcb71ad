<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Approvals</title></head>
<body>
<p>${(user.nickName)!} - <a href="/admin/index">Home</a> - <a href="/admin/login_logout">Log out</a></p>
<h1>Approvals</h1>
<p>Approved by me: <span class="approvaled">${approvaledCount!0}</span></p>
<p>Waiting for me: <span class="pendding">${penddingCount!0}</span></p>
<table>
  <tr><th>Payments</th><td>${(paymentPage.count)!0}</td></tr>
  <tr><th>Sales orders</th><td>${(orderPage.count)!0}</td></tr>
  <tr><th>Purchases</th><td>${(prPage.count)!0}</td></tr>
  <tr><th>Customers</th><td>${(customerPage.count)!0}</td></tr>
  <tr><th>Credit</th><td>${(crPage.count)!0}</td></tr>
</table>
</body>
</html>
