<html><head><meta charset="UTF-8"></head><body>
<p>到款通知，请及时进行ERP处理。</p>
<table border="1">
  <tr><th>到款</th><td>${(paymentCheck.paymentCheckName)!}</td></tr>
  <tr><th>日期</th><td>${(paymentCheck.date?date)!}</td></tr>
  <tr><th>客户</th><td>${(paymentCheck.customer)!}</td></tr>
  <tr><th>金额</th><td>${(paymentCheck.amount)!}</td></tr>
  <tr><th>付款人</th><td>${(paymentCheck.payPerson)!}</td></tr>
  <tr><th>出货通知单号</th><td>${(paymentCheck.dispatchNo)!}</td></tr>
  <tr><th>业务员 / AR</th><td>${(paymentCheck.salesName)!} / ${(paymentCheck.arName)!}</td></tr>
</table>
<p><a href="${admin_host!}/approval/paymentCheck_index">${admin_host!}/approval/paymentCheck_index</a></p>
</body></html>
