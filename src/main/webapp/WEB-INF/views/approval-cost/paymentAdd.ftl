<#-- new payment request (index); create answers "success_<id>" or a message -->
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>New payment</title></head>
<body>
<p><a href="/approval/payment_allApproval">All payments</a> - <a href="/approval/payment_penddingApproval">Waiting for me</a></p>
<h1>New payment</h1>
<form action="/approval/payment_create" method="post">
  <input type="hidden" name="key" value="${key!}"/>
  <p>BU <select name="payment.bussinessUnitId"><#list buList![] as b><option value="${b.id?c}">${b.name!}</option></#list></select>
     BU name <input name="payment.bussinessUnit"/>
     (<a href="/approval/payment_findLedgerByBu?buId=">ledgers</a>, <a href="/approval/payment_findDepartmentListByBu?buId=">departments</a>,
      <a href="/approval/payment_findProductLineByBu?buId=">product lines</a> of a BU)</p>
  <p>Ledger <input name="payment.ledger"/> (<a href="/approval/payment_findAllVendor?ledger=">vendors of a ledger</a>)</p>
  <p>Vendor id <input name="payment.vendorId"/> code <input name="payment.vendorCode"/> name <input name="payment.vendorName"/>
     payee <input name="payment.vendorBankName"/> <label><input type="checkbox" name="addPayee" value="add"/> save payee</label>
     (<a href="/approval/payment_findVendorBack?ledger=&amp;vendorCode=">vendor's bank</a>; <a href="/approval/payment_addBank">payment_addBank</a> vendorBank.vendorId, vendorBank.bank, vendorBank.account)</p>
  <p>Bank <input name="payment.bankName"/> account <input name="payment.bankAccount"/></p>
  <p>Product line id <input name="payment.inventoryClassId"/> name <input name="payment.inventoryClass"/>
     (BU 1 and 8: product line <input name="productLines" placeholder="id:name"/>)</p>
  <p>Product <input name="payment.productName"/> quantity <input name="payment.quantity"/> unit price <input name="payment.unitprice"/>
     Sum <input name="payment.sumprice"/>
     Currency <select name="payment.currency"><#list currencyList![] as c><option value="${c.code!}">${c.code!}</option></#list></select></p>
  <p>Pay company <select name="payment.payCompanyName"><#list payCompanies![] as c><option>${c.name!}</option></#list></select>
     Payment type <select name="payment.paymentType"><option value="${normal}">normal</option><option value="${urgent}">urgent</option></select>
     Account type <select name="payment.accountType"><option value="">-</option><option value="0">company</option><option value="1">private</option></select>
     Bank bill <select name="payment.needBankBill"><option value="1">needed</option><option value="0">not needed</option></select></p>
  <p>Supply chain finance <select name="payment.supplyChainFinance"><option value="">no</option><option value="Y">yes</option></select>
     Agent purchasing <select name="payment.agentPurchasing"><option value="">no</option><option value="Y">Y</option><option value="Y1">Y1 (project manager below)</option></select>
     project manager id <input name="payment.projectManagerId"/></p>
  <p>Receipt <input name="recordCodes"/>
     (<a href="/approval/payment_findRecordCodeList?ledger=&amp;vendorCode=&amp;startDate=&amp;endDate=">receipts of a vendor</a>)</p>
  <p>Notes <textarea name="payment.notes"></textarea></p>
  <p>Approvers: <a href="/approval/payment_showConfirmMail">payment_showConfirmMail</a>; mail to <input name="mails"/></p>
  <button type="submit">Submit</button>
</form>
</body>
</html>
