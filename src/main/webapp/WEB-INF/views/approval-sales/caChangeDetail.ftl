<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Credit change ${(mainInfo.serial)!}</title></head>
<body>
<p><a href="/approval/caChangeApproval_allApproval">Credit changes</a></p>
<h1>${(mainInfo.serial)!} ${(mainInfo.companyName)!}</h1>
<p>Customer ${(mainInfo.customerCode)!} - ledger ${(mainInfo.ledger)!} - credit ${(mainInfo.credit)!} ${(mainInfo.currencyName)!}
 - terms ${(mainInfo.payTypeName)!} ${(mainInfo.payTypeDate)!} - sales ${(mainInfo.personName)!}</p>
<p>Current step: ${(flowProcess.currentStatus.notes)!}
 <#if haveAuthority && !flowIsDelOrDone>- <a href="/approval/approval_approve?parent=${parent}&amp;parentId=${mainInfo.id}">Approve</a></#if></p>
<table>
  <tr><th>Product line</th><th>Terms</th><th>Days</th><th>New terms</th><th>New days</th></tr>
  <#list (mainInfo.creditSet)![] as r>
  <tr><td>${r.productLine!}</td><td>${r.periodType!}</td><td>${r.periodDays!}</td><td>${r.changePeriodType!}</td><td>${r.changePeriodDays!}</td></tr>
  </#list>
</table>
<h2>Mail to</h2>
<ul><#list (userMails!{})?keys as m><li>${m} ${userMails[m]!}</li></#list></ul>
</body>
</html>
