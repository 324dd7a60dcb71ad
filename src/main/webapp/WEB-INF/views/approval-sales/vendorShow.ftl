<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Vendor ${(info.chName)!}</title></head>
<body>
<p><a href="/approval/vendorApproval_allList">Vendor registrations</a></p>
<h1>${(info.serialNo)!} ${(info.chName)!} / ${(info.enName)!}</h1>
<p>Web ${(info.webSite)!} - address ${(info.address)!} - founded ${(info.foundedTime)!} - staff ${(info.employeeNum)!}</p>
<p>Product ${(info.product)!} - customers ${(info.customer)!} - pay ${(info.payTypeName)!} ${(info.periodType)!} ${(info.periodDays)!}
 - currency ${(info.currencyName)!} - BU ${(info.buName)!}</p>
<p>Current step: ${(flowProcess.currentStatus.notes)!}
 <#if haveAuthority && !flowIsDelOrDone>- <a href="/approval/approval_approve?parent=T_VendorApprovalInfo&amp;parentId=${info.id}">Approve</a></#if></p>
<h2>Contacts</h2>
<ul><#list contactList![] as c><li>${c.name!} ${c.tel!}</li></#list></ul>
<h2>Sales history</h2>
<ul><#list sellList![] as s><li>${s.value!}</li></#list></ul>
<h2>Mail to</h2>
<ul><#list (userMails!{})?keys as m><li>${m} ${userMails[m]!}</li></#list></ul>
</body>
</html>
