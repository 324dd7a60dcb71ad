<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Payment approval</title></head>
<body>
<p><a href="/approval/payment_allApproval">Back</a> - <a href="/approval/payment_print?id=${payment.id?c}">Print</a>
 - <a href="/approval/payment_updateInventory?id=${payment.id?c}">Payable stock</a></p>
<h1>Payment ${(payment.seriesNum)!} ${(payment.paymentName)!}</h1>
<table>
  <tr><th>Vendor</th><td>${(payment.vendorCode)!} ${(payment.vendorName)!}</td></tr>
  <tr><th>Bank</th><td>${(payment.bankName)!} ${(payment.bankAccount)!}</td></tr>
  <tr><th>BU / ledger</th><td>${(payment.bussinessUnit)!} / ${(payment.ledger)!}</td></tr>
  <tr><th>Product lines</th><td><#list (payment.productLines)![] as pl>${pl.productLine!} </#list></td></tr>
  <tr><th>Product</th><td>${(payment.productName)!} x ${(payment.quantity)!} @ ${(payment.unitprice)!}</td></tr>
  <tr><th>Sum</th><td>${(payment.sumprice)!} ${(payment.currency)!}</td></tr>
  <tr><th>Applicant</th><td>${(payment.createUserName)!}</td></tr>
  <tr><th>Forecast / paid</th><td>${(payment.dateForecast?string("yyyy-MM-dd"))!} / ${(payment.paidTime?string("yyyy-MM-dd"))!}</td></tr>
  <tr><th>Current step</th><td>${(flowProcess.currentStatus.notes)!}</td></tr>
</table>
<p>Status ${(payment.status)!}</p>
<#if haveAuthority!false>
<#assign step = (flowProcess.currentStatus.approvalStatus)!"">
<form method="post" action="/approval/<#if step == "payment_ap">payment_apApproval<#elseif step == "payment_cw">payment_cwApproval<#elseif step == "payment_sct">payment_sctApproval<#else>flowApproval_approval</#if>">
  <input type="hidden" name="payment.id" value="${payment.id?c}">
  <input type="hidden" name="parent" value="T_NewPaymentApproval"><input type="hidden" name="parentId" value="${payment.id?c}">
  <#if step == "payment_ap">Forecast payment date <input name="payment.dateForecast"></#if>
  <#if step == "payment_cw">Paid on <input name="payment.paidTime"></#if>
  <#list (userMails!{})?keys as m><label><input type="checkbox" name="mails" value="${m}"<#if (defaultUsers![])?seq_contains(m)> checked</#if>> ${userMails[m]!}</label> </#list>
  <button type="submit">Approve</button> <button type="submit" formaction="/approval/flowApproval_invalid">Reject</button>
</form>
</#if>
</body>
</html>
