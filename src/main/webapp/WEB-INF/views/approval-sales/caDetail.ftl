<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Customer account ${(info.companyName)!}</title></head>
<body>
<#include "_caHead.ftl">
<p>Licence ${(info.licenseNo)!} - registered ${(info.registration)!} - credit ${(info.credit)!} ${(info.currencyName)!} - company ${(info.businessCompany)!} ${(info.clearingCurrency)!}</p>
<p>Address ${(info.companyAddress)!} - contact ${(info.contactsName)!} ${(info.contactsTel)!} - founded ${(info.foundedTime?string("yyyy-MM-dd"))!}
 - staff ${(info.employeeNum)!} - investor ${(info.investor)!} - BU ${(info.buName)!} - sales ${(info.personName)!}</p>
<h2>Credit asked</h2>
<table>
  <tr><th>Product line</th><th>Terms</th><th>Days</th></tr>
  <#list creditList![] as c><tr><td>${c.productLine!}</td><td>${c.periodType!}</td><td>${c.periodDays!}</td></tr></#list>
</table>
<h2>WeChat</h2>
<ul><#list persons![] as p><li>${p.weixinId!}</li></#list></ul>
<h2>Documents</h2>
<p>${(attachment.businessLicenseName)!} ${(attachment.taxLicenseName)!} ${(attachment.occName)!} ${(attachment.bankInfoName)!} ${(attachment.cpName)!} ${(attachment.proxyName)!}</p>
<#if confirmPage??>
<#if nodeNoApprovalUser!false><p>No approver is configured for this flow.</p></#if>
<#if subCodeNotExisted!false><p>The flow does not exist.</p></#if>
<form action="/approval/caApproval_create" method="post">
  <input type="hidden" name="infoId" value="${infoId!}">
  <ul><#list (userMails!{})?keys as m><li><label><input type="checkbox" name="mails" value="${m}" <#if (defaultUsers![])?seq_contains(m)>checked</#if>> ${userMails[m]!} &lt;${m}&gt;</label></li></#list></ul>
  <input type="submit" value="Submit for approval">
</form>
</#if>
</body>
</html>
