<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Vendor ${(info.chName)!}</title></head>
<body>
<#include "_vendorHead.ftl">
<p>Type ${(info.type)!} - web ${(info.webSite)!} - address ${(info.address)!} - founded ${(info.foundedTime)!} - staff ${(info.employeeNum)!}</p>
<p>Products ${(info.product)!} - customers ${(info.customer)!} - margin ${(info.grossMargin)!} - shipping ${(info.deliverTypeName)!}
 - pay ${(info.payTypeName)!} ${(info.periodType)!} ${(info.periodDays)!} - credit ${(info.credit)!} ${(info.currencyName)!} - BU ${(info.buName)!}</p>
<p>Bank ${(info.bankCompanyName)!} ${(info.bankName)!} ${(info.bankAccount)!} ${(info.rmbBankChName)!} ${(info.rmbAccount)!}</p>
<h2>Contacts</h2>
<ul><#list contactList![] as c><li>${c.name!} ${c.tel!}</li></#list></ul>
<h2>Sales of the next six months</h2>
<ul><#list sellList![] as s><li>${s.value!}</li></#list></ul>
<#if confirmPage??>
<#if nodeNoApprovalUser!false><p>No approver is configured for this flow.</p></#if>
<#if subCodeNotExisted!false><p>The flow does not exist.</p></#if>
<form action="/approval/vendorApproval_create" method="post">
  <input type="hidden" name="infoId" value="${infoId!}">
  <ul><#list (userMails!{})?keys as m><li><label><input type="checkbox" name="mails" value="${m}" <#if (defaultUsers![])?seq_contains(m)>checked</#if>> ${userMails[m]!} &lt;${m}&gt;</label></li></#list></ul>
  <input type="submit" value="Submit for approval">
</form>
</#if>
</body>
</html>
