<html><head><meta charset="UTF-8"></head><body>
<p>${userName!}，您好：</p>
<p>您有一份${(check.payDate?date)!}到期的对账单。</p>
<table border="1">
  <tr><th>客户</th><td>${(check.TCustomer.customerCode)!} ${(check.TCustomer.fullName)!}</td></tr>
  <tr><th>到期日</th><td>${(check.payDate?date)!}</td></tr>
  <tr><th>金额</th><td>${(check.sum)!} ${(check.TCurrency.currencyName)!}</td></tr>
  <tr><th>备注</th><td>${(check.remarks)!}</td></tr>
</table>
</body></html>
