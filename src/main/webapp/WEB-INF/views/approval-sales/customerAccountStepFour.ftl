<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Customer account: trade and credit</title></head>
<body>
<#include "_customerAccountHead.ftl">
<form action="/approval/customerAccount_saveStepFour" method="post">
  <input type="hidden" name="customerAccountId" value="${customerAccountId!}">
  <p>Ledger <select name="customerAccountInfo.ledger"><#list ledgerList![] as l><option value="${l.ledger!}">${l.ledger!}</option></#list></select></p>
  <p>Main suppliers: <#list customerAccountSuppliers![] as s>${s.name!} </#list></p>
  <p>Trade: products <input name="customerAccountTrading.mainProductType" value="${(customerAccountTrading.mainProductType)!}"> supplier <input name="customerAccountTrading.supplier" value="${(customerAccountTrading.supplier)!}">
     profit <input name="customerAccountTrading.profit" value="${(customerAccountTrading.profit)!}"> VAT rule <input name="customerAccountTrading.vatRule" value="${(customerAccountTrading.vatRule)!}"></p>
  <table>
    <tr><th>Month</th><th>Amount</th></tr>
    <#list 0..2 as i><#assign f=(customerAccountForecastSales![])[i]!{}>
    <tr><td><input name="customerAccountForecastSales[${i}].month" value="${f.month!}"></td><td><input name="customerAccountForecastSales[${i}].ammount" value="${f.ammount!}"></td></tr>
    </#list>
  </table>
  <p>Credit <input name="customerAccountCredit.credit" value="${(customerAccountCredit.credit)!}"> monthly <input name="customerAccountCredit.monthlyValue" value="${(customerAccountCredit.monthlyValue)!}">
     net <input name="customerAccountCredit.netValue" value="${(customerAccountCredit.netValue)!}"> notes <input name="customerAccountCredit.notes" value="${(customerAccountCredit.notes)!}"></p>
  <p>Payment: monthly <input name="customerAccountPayment.monthlyValue" value="${(customerAccountPayment.monthlyValue)!}"> lizhang <input name="customerAccountPayment.lizhang" value="${(customerAccountPayment.lizhang)!}">
     other <input name="customerAccountPayment.otherValue" value="${(customerAccountPayment.otherValue)!}"> payment date <input name="paymentDate"> account day <input name="accountDay"></p>
  <input type="submit" value="Save">
</form>
</body>
</html>
