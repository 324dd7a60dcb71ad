<html><head><meta charset="UTF-8"></head><body>
<p>付款审批 - 付款单 ${(payment.seriesNum)!} ${(payment.paymentName)!} 已等待您审批超过2小时，请及时处理。</p>
<table border="1">
  <tr><th>供应商</th><td>${(payment.vendorName)!}</td></tr>
  <tr><th>金额</th><td>${(payment.sumprice)!} ${(payment.currency)!}</td></tr>
  <tr><th>提醒时间</th><td>${(date?datetime)!}</td></tr>
</table>
<p><a href="${admin_host}/payment/paymentApproval_listPendding">${admin_host}/payment/paymentApproval_listPendding</a></p>
</body></html>
