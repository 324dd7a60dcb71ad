<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Payment request</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/payment/paymentApproval_listAll">All requests</a> - <a href="/payment/paymentApproval_listPendding">Waiting for me</a></p>
<h1>New payment request</h1>
<#-- create answers "success_<id>" or a message; copy fills the form from an earlier request -->
<form method="post" action="/payment/paymentApproval_create">
  <input type="hidden" name="key" value="${key!}">
  <p>BU <select name="payment.bussinessUnitId"><#list buList![] as bu><option value="${bu.id?c}"<#if payment?? && payment.bussinessUnitId?? && payment.bussinessUnitId == bu.id> selected</#if>>${bu.name!}</option></#list></select>
     BU name <input name="payment.bussinessUnit" value="${(payment.bussinessUnit)!}"></p>
  <p>Ledger <input name="payment.ledger" value="${(payment.ledger)!}">
     (<a href="/payment/paymentApproval_findAllVendor?ledger=">vendors of a ledger</a>)</p>
  <p>Vendor id <input name="payment.vendorId" value="${(payment.vendorId?c)!}"> name <input name="payment.vendorName" value="${(payment.vendorName)!}">
     payee <input name="payment.vendorBankName" value="${(payment.vendorBankName)!}"> <label><input type="checkbox" name="addPayee" value="add"> save payee</label></p>
  <p>Bank <input name="payment.bankName" value="${(payment.bankName)!}"> account <input name="payment.bankAccount" value="${(payment.bankAccount)!}"></p>
  <p>Product line id <input name="payment.inventoryClassId" value="${(payment.inventoryClassId?c)!}"> name <input name="payment.inventoryClass" value="${(payment.inventoryClass)!}">
     <#list productLines![] as pl><label><input type="checkbox" name="pLines" value="${pl.id?c}:${pl.name!}"<#if plIds?? && plIds?seq_contains(pl.id)> checked</#if>>${pl.name!}</label></#list></p>
  <p>Amount <input name="payment.sumprice" value="${(payment.sumprice?c)!}">
     Currency <select name="payment.currency"><#list currencyList![] as c><option>${c.name!}</option></#list><option>RMB</option></select></p>
  <p>Paying company <select name="payment.payCompanyName"><#list payCompanies![] as pc><option>${pc.name!}</option></#list></select>
     Payment type <select name="payment.paymentType"><option>电汇</option><option>支票</option><option>信汇</option><option>票汇</option><option>现金</option></select>
     Urgency <select name="payment.type"><option value="${normal}">normal</option><option value="${urgent}">urgent</option></select></p>
  <p>Receipt codes <input name="recordCodes"> (<a href="/payment/paymentApproval_findRecordCodeList">look up</a>)</p>
  <p>Notes <textarea name="payment.notes">${(payment.notes)!}</textarea></p>
  <p>Mail to <input name="mails"></p>
  <p><button type="submit">Submit</button></p>
</form>
</body>
</html>
