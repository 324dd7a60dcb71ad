<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Customer account: finance</title></head>
<body>
<#include "_customerAccountHead.ftl">
<form action="/approval/customerAccount_saveStepThree" method="post">
  <input type="hidden" name="customerAccountId" value="${customerAccountId!}">
  <table>
    <tr><th>Year</th><th>Sales</th><th>Gross profit</th></tr>
    <#list 0..2 as i><#assign h=(customerAccountHistorySells![])[i]!{}>
    <tr><td><input name="customerAccountHistorySells[${i}].year" value="${h.year!}"></td><td><input name="customerAccountHistorySells[${i}].sales" value="${h.sales!}"></td>
        <td><input name="customerAccountHistorySells[${i}].grossProfit" value="${h.grossProfit!}"></td></tr>
    </#list>
  </table>
  <p>Total assets <input name="customerAccountAddition.totalAssets" value="${(customerAccountAddition.totalAssets)!}"> liabilities <input name="customerAccountAddition.totalLiabilities" value="${(customerAccountAddition.totalLiabilities)!}">
     fixed assets <input name="customerAccountAddition.fixedAssets" value="${(customerAccountAddition.fixedAssets)!}"> net worth <input name="customerAccountAddition.netWorth" value="${(customerAccountAddition.netWorth)!}"></p>
  <p>Bank <input name="customerAccountBank.bankName" value="${(customerAccountBank.bankName)!}"> address <input name="customerAccountBank.bankAddress" value="${(customerAccountBank.bankAddress)!}">
     account name <input name="customerAccountBank.accountName" value="${(customerAccountBank.accountName)!}"> account <input name="customerAccountBank.account" value="${(customerAccountBank.account)!}">
     taxpayer <input name="customerAccountBank.taxpayerIdentification" value="${(customerAccountBank.taxpayerIdentification)!}"> VAT <input name="customerAccountBank.vatNumber" value="${(customerAccountBank.vatNumber)!}">
     phone <input name="customerAccountBank.tel" value="${(customerAccountBank.tel)!}"></p>
  <input type="submit" value="Save">
</form>
</body>
</html>
