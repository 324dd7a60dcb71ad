<#-- printable payment request (print) -->
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Payment request ${(payment.seriesNum)!}</title></head>
<body onload="window.print()">
<h1>付款申请单 ${(payment.seriesNum)!}</h1>
<table border="1">
  <tr><th>付款名称</th><td>${(payment.paymentName)!}</td><th>BU</th><td>${(payment.bussinessUnit)!}</td></tr>
  <tr><th>供应商</th><td>${(payment.vendorCode)!} ${(payment.vendorName)!}</td><th>收款人</th><td>${(payment.vendorBankName)!}</td></tr>
  <tr><th>开户行</th><td>${(payment.bankName)!}</td><th>账号</th><td>${(payment.bankAccount)!}</td></tr>
  <tr><th>产品</th><td>${(payment.productName)!} x ${(payment.quantity)!} @ ${(payment.unitprice)!}</td><th>产品大类</th><td>${(payment.inventoryClass)!}</td></tr>
  <tr><th>付款金额</th><td>${(payment.sumprice)!} ${(payment.currency)!}</td><th>付款公司</th><td>${(payment.payCompanyName)!}</td></tr>
  <tr><th>申请人</th><td>${(payment.createUserName)!} ${(payment.createTime?string("yyyy-MM-dd"))!}</td><th>签核人</th><td>${(payment.approvalUsers)!}</td></tr>
  <tr><th>预计付款</th><td>${(payment.dateForecast?string("yyyy-MM-dd"))!}</td><th>付款时间</th><td>${(payment.paidTime?string("yyyy-MM-dd"))!}</td></tr>
  <tr><th>备注</th><td colspan="3">${(payment.notes)!}</td></tr>
</table>
</body>
</html>
