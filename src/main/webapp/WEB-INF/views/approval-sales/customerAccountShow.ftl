<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Customer account ${(customerAccountInfo.fullNameCh)!}</title></head>
<body>
<#include "_customerAccountHead.ftl">
<p>${(customerAccountInfo.fullNameEn)!} (${(customerAccountInfo.simpleName)!}) - code ${(customerAccountInfo.customerCode)!} - licence ${(customerAccountInfo.licenseNo)!}
 - flow ${(customerAccountInfo.subCode)!} - status ${(customerAccountInfo.status)!}</p>
<p>Address ${(customerAccountAddition.companyAddress)!} - phone ${(customerAccountAddition.companyTel)!} - property ${(customerAccountCompanyProperty.country)!}
 - trade ${(customerAccountTrading.mainProductType)!}</p>
<p>Credit ${(customerAccountCredit.credit)!} - monthly ${(customerAccountCredit.monthlyValue)!} - net ${(customerAccountCredit.netValue)!}
 <#if (customerAccountCredit.id)??>
 <form action="/approval/customerAccount_updateCredit" method="post"><input type="hidden" name="customerAccountCredit.id" value="${customerAccountCredit.id}">
   Credit <input name="customerAccountCredit.credit" value="${(customerAccountCredit.credit)!}"> <input type="submit" value="Change credit"></form></#if></p>
<h2>Sales history</h2>
<ul><#list customerAccountHistorySells![] as h><li>${h.year!} ${h.sales!} ${h.grossProfit!}</li></#list></ul>
<h2>Forecast</h2>
<ul><#list customerAccountForecastSales![] as f><li>${f.month!} ${f.ammount!}</li></#list></ul>
<h2>Ledgers</h2>
<ul><#list (customerAccountInfo.customerLedgerList)![] as l><li>${l.ledger!}</li></#list></ul>
<h2>Steps</h2>
<ul><#list approvalStatusList![] as s><li>${s.notes!}</li></#list></ul>
<p>Current: ${(approvalCurrentStatus.nextApprovalStatus.notes)!} <#if haveAuthority!false>(you approve)</#if></p>
<#if customerAccountId??>
<form action="/approval/customerAccount_<#if (customerAccountInfo.status)?? && customerAccountInfo.status==1>update<#else>create</#if>" method="post">
  <input type="hidden" name="customerAccountId" value="${customerAccountId}">
  <ul><#list (userMails!{})?keys as m><li><label><input type="checkbox" name="mails" value="${m}" <#if (defaultUsers![])?seq_contains(m)>checked</#if>> ${userMails[m]!} &lt;${m}&gt;</label></li></#list></ul>
  <input type="submit" value="Submit for approval">
</form>
</#if>
</body>
</html>
