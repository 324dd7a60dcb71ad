<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Payment approval</title></head>
<body>
<p><a href="/approval/payment_allApproval">Back</a></p>
<h1>Payment ${(payment.seriesNum)!} ${(payment.paymentName)!}</h1>
<table>
  <tr><th>Vendor</th><td>${(payment.vendorCode)!} ${(payment.vendorName)!}</td></tr>
  <tr><th>Bank</th><td>${(payment.bankName)!} ${(payment.bankAccount)!}</td></tr>
  <tr><th>BU / ledger</th><td>${(payment.bussinessUnit)!} / ${(payment.ledger)!}</td></tr>
  <tr><th>Product</th><td>${(payment.productName)!} x ${(payment.quantity)!} @ ${(payment.unitprice)!}</td></tr>
  <tr><th>Sum</th><td>${(payment.sumprice)!} ${(payment.currency)!}</td></tr>
  <tr><th>Applicant</th><td>${(payment.createUserName)!}</td></tr>
  <tr><th>Status</th><td>${(payment.status)!}</td></tr>
</table>
<#if haveAuthority!false>
<p><a href="/approval/approval_approval?parent=T_NewPaymentApproval&parentId=${payment.id}">Approve</a>
 - <a href="/approval/approval_reject?parent=T_NewPaymentApproval&parentId=${payment.id}">Reject</a></p>
</#if>
</body>
</html>
