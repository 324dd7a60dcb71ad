<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Payment request ${(payment.seriesNum)!}</title></head>
<body>
<h1>付款申请单 ${(payment.seriesNum)!}</h1>
<table border="1">
  <tr><th>Vendor</th><td>${(payment.vendorName)!}</td><th>BU</th><td>${(payment.bussinessUnit)!}</td></tr>
  <tr><th>Payee</th><td>${(payment.vendorBankName)!}</td><th>Bank</th><td>${(payment.bankName)!} ${(payment.bankAccount)!}</td></tr>
  <tr><th>Product line</th><td>${(payment.inventoryClass)!}</td><th>Ledger</th><td>${(payment.ledger)!}</td></tr>
  <tr><th>Amount</th><td>${(payment.sumprice)!} ${(payment.currency)!}</td><th>Payment type</th><td>${(payment.paymentType)!}</td></tr>
  <tr><th>Paying company</th><td>${(payment.payCompanyName)!}</td><th>Created</th><td>${(payment.createTime?datetime)!}</td></tr>
  <tr><th>Notes</th><td colspan="3">${(payment.notes)!}</td></tr>
  <tr><th>Approved by</th><td colspan="3">${(payment.approvalUsers)!}</td></tr>
</table>
</body>
</html>
