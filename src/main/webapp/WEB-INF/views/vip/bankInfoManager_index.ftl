<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Bank accounts</title></head>
<body>
<#include "_nav.ftl">
<h1>Bank accounts</h1>
<#if managerStatus?? && managerStatus == "2"><p>Your request was sent.</p><#elseif managerStatus?? && managerStatus == "1"><p>Please fill in the fields.</p></#if>
<#list customerBankInfoList![] as b>
<form method="post" action="/vip/bankInfoManager_update">
  <input type="hidden" name="bankIfoId" value="${b.id?c}">
  <input name="customerBankInfoTemp.bank" value="${b.bank!}"> <input name="customerBankInfoTemp.accountName" value="${b.accountName!}">
  <input name="customerBankInfoTemp.bankAccount" value="${b.bankAccount!}">
  <button type="submit">Request change</button>
  <a href="/vip/bankInfoManager_destroy?bankIfoId=${b.id?c}">Request removal</a>
</form>
</#list>
<h2>New account</h2>
<form method="post" action="/vip/bankInfoManager_create">
  <label>Bank <input name="customerBankInfoTemp.bank"></label>
  <label>Account name <input name="customerBankInfoTemp.accountName"></label>
  <label>Account No. <input name="customerBankInfoTemp.bankAccount"></label>
  <button type="submit">Request</button>
</form>
</body>
</html>
