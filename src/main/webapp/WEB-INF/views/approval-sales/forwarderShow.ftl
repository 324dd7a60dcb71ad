<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Forwarder ${(forwarderInfo.cogobuyNo)!}</title></head>
<body>
<p><a href="/approval/caForwarderApproval_listAll">Forwarder requests</a></p>
<h1>Forwarder ${(forwarderInfo.cogobuyNo)!}</h1>
<p>Customer ${(forwarderInfo.customerName)!} (${(forwarderInfo.customerAbbName)!}, ${(forwarderInfo.customerCode)!}) - ledger ${(forwarderInfo.u8ledger)!}</p>
<p>Consignee ${(forwarderInfo.deliverUnit)!} - ${(forwarderInfo.deliverAdd)!} / ${(forwarderInfo.deliverEnAdd)!} - contact ${(forwarderInfo.contactName)!} ${(forwarderInfo.officePhone)!}</p>
<p>Sales ${(forwarderInfo.personMail)!} - by ${(forwarderInfo.submitPersonName)!} - contract ${(forwarderInfo.cpName)!} - status ${(forwarderInfo.status)!} - in use ${(forwarderInfo.flag)!}</p>
<p>Current step: ${(flowProcess.currentStatus.notes)!}
 <#if haveAuthority && !flowIsDelOrDone>- <a href="/approval/approval_approve?parent=${parentName}&amp;parentId=${forwarderInfo.id}">Approve</a></#if></p>
<h2>Mail to</h2>
<ul><#list (userMails!{})?keys as m><li>${m} ${userMails[m]!}</li></#list></ul>
</body>
</html>
