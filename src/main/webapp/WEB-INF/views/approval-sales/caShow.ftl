<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Customer account ${(info.serial)!}</title></head>
<body>
<p><a href="/approval/caApproval_allList">Customer accounts</a></p>
<h1>${(info.serial)!} ${(info.companyName)!} / ${(info.companyEnName)!}</h1>
<p>Licence ${(info.licenseNo)!} - ledger ${(info.ledger)!} - credit ${(info.credit)!} ${(info.currencyName)!}</p>
<p>Current step: ${(flowProcess.currentStatus.notes)!} <#if pmApproval>(PM)</#if><#if ctApproval>(CT)</#if>
 <#if haveAuthority && !flowIsDelOrDone>- <a href="/approval/approval_approve?parent=T_CAInfo&amp;parentId=${info.id}">Approve</a></#if></p>
<h2>Credit asked</h2>
<table>
  <tr><th>Product line</th><th>Company</th><th>Terms</th><th>Days</th><th>Currency</th></tr>
  <#list creditList![] as c>
  <tr><td>${c.productLine!}</td><td>${c.businessCompany!}</td><td>${c.periodType!}</td><td>${c.periodDays!}</td><td>${c.clearingCurrency!}</td></tr>
  </#list>
</table>
<h2>Ledgers</h2>
<ul><#list caLedgerList![] as l><li>${l.ledger!}</li></#list></ul>
<h2>ERP credit and terms</h2>
<table>
  <tr><th>Ledger</th><th>Currency</th><th>Credit limit</th><th>Terms</th><th>Days</th></tr>
  <#list cusCLPList![] as e>
  <tr><td>${e.u8ledger!}</td><td>${e.currency!}</td><td>${e.creditLimit!}</td><td>${e.periodType!}</td><td>${e.periodDays!}</td></tr>
  </#list>
</table>
<h2>Mail to</h2>
<ul><#list (userMails!{})?keys as m><li>${m} ${userMails[m]!}</li></#list></ul>
</body>
</html>
