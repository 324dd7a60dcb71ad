<html><head><meta charset="UTF-8"></head><body>
<p>付款审批 - ${(user.name)!}${action!"创建"}了付款单, 请审批。</p>
<table border="1">
  <tr><th>付款单</th><td>${(payment.seriesNum)!} ${(payment.paymentName)!}</td></tr>
  <tr><th>供应商</th><td>${(payment.vendorName)!}</td></tr>
  <tr><th>BU / 产品线</th><td>${(payment.bussinessUnit)!} / ${productLines!}</td></tr>
  <tr><th>金额</th><td>${(payment.sumprice)!} ${(payment.currency)!}</td></tr>
  <tr><th>操作人</th><td>${(user.name)!} ${(date?datetime)!}</td></tr>
  <tr><th>备注</th><td>${(payment.notes)!}</td></tr>
</table>
</body></html>
