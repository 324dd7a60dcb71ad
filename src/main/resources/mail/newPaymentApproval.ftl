<html><head><meta charset="UTF-8"></head><body>
<p>${msg!}</p>
<table border="1">
  <tr><th>付款单</th><td>${(payment.seriesNum)!} ${(payment.paymentName)!}</td></tr>
  <tr><th>供应商</th><td>${(payment.vendorName)!}</td></tr>
  <tr><th>BU</th><td>${(payment.bussinessUnit)!}</td></tr>
  <tr><th>金额</th><td>${(payment.sumprice)!} ${(payment.currency)!}</td></tr>
  <tr><th>申请人</th><td>${(payment.createUserName)!}</td></tr>
  <tr><th>备注</th><td>${(payment.notes)!}</td></tr>
</table>
<p><a href="${admin_host!}/approval/payment_show?id=${(payment.id?c)!}">${admin_host!}/approval/payment_show?id=${(payment.id?c)!}</a></p>
</body></html>
