<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Payment request ${(payment.seriesNum)!}</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/payment/paymentApproval_listAll">All requests</a> - <a href="/payment/paymentApproval_listPendding">Waiting for me</a></p>
<h1>Payment request ${(payment.seriesNum)!}</h1>
<table>
  <tr><th>Vendor</th><td>${(payment.vendorName)!}</td></tr>
  <tr><th>BU / ledger</th><td>${(payment.bussinessUnit)!} / ${(payment.ledger)!}</td></tr>
  <tr><th>Product line</th><td>${(payment.inventoryClass)!}</td></tr>
  <tr><th>Amount</th><td>${(payment.sumprice)!} ${(payment.currency)!}</td></tr>
  <tr><th>Payee / bank</th><td>${(payment.vendorBankName)!} / ${(payment.bankName)!} ${(payment.bankAccount)!}</td></tr>
  <tr><th>Status</th><td>${(payment.status)!}</td></tr>
  <tr><th>Notes</th><td>${(payment.notes)!}</td></tr>
</table>
<h2>Flow</h2>
<table>
  <tr><th>#</th><th>Step</th><th>Approver</th><th>Approved</th><th>Time</th></tr>
  <#if process??><#list process.approvals![] as a>
  <tr><td>${a.apprIndex!}</td><td>${a.notes!}</td><td>${(a.approvalUser.name)!}</td><td>${a.approvaled!}<#if a.isCurrent! == "1"> (current)</#if></td><td>${(a.approvalTime?datetime)!}</td></tr>
  </#list></#if>
</table>
<#if approval>
<form method="post" action="/payment/approval_approval">
  <input type="hidden" name="parent" value="T_Payment"><input type="hidden" name="parentId" value="${payment.id?c}">
  <#list userMails!{} as mail, name><label><input type="checkbox" name="mails" value="${mail}">${name}</label></#list>
  <button type="submit">Approve</button>
</form>
</#if>
<#if abandon>
<form method="post" action="/payment/approval_abandon">
  <input type="hidden" name="parent" value="T_Payment"><input type="hidden" name="parentId" value="${payment.id?c}">
  <button type="submit">Take back my approval</button>
</form>
</#if>
<p><a href="/payment/paymentApproval_print?id=${payment.id?c}">Print</a> - <a href="/payment/paymentApproval_copy?id=${payment.id?c}">Copy</a>
 - <a href="/payment/comment_index?parent=T_Payment&amp;parentId=${payment.id?c}">Comments</a>
 - <a href="/payment/paymentApproval_updateInventory?paymentId=${payment.id?c}">Inventory lines</a>
 - <a href="/payment/paymentApproval_invalidApproval?id=${payment.id?c}">Invalidate</a></p>
</body>
</html>
