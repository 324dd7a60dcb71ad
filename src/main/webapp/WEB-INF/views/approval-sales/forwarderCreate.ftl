<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>New forwarder</title></head>
<body>
<p><a href="${returnUrl}">Forwarder requests</a> - <a href="/approval/caForwarderApproval_listDraft">Drafts</a> - <a href="/approval/caForwarderApproval_listAll">All</a></p>
<h1>Customer forwarder ${(forwarderInfo.cogobuyNo)!}</h1>
<form action="/approval/caForwarderApproval_fileUpload" method="post" enctype="multipart/form-data">
  Contract: name <input name="fileName"> <input type="file" name="file"> <input type="submit" value="Upload (answers the key for the form below)">
</form>
<form action="/approval/caForwarderApproval_create" method="post">
  <input type="hidden" name="key" value="${key!}">
  <#if (forwarderInfo.id)??><input type="hidden" name="forwarderInfo.id" value="${forwarderInfo.id}"></#if>
  <p>Customer <input name="forwarderInfo.customerName" value="${(forwarderInfo.customerName)!}"> short name <input name="forwarderInfo.customerAbbName" value="${(forwarderInfo.customerAbbName)!}">
     code <input name="forwarderInfo.customerCode" value="${(forwarderInfo.customerCode)!}"> ledger <input name="forwarderInfo.u8ledger" value="${(forwarderInfo.u8ledger)!}"></p>
  <p>Consignee <input name="forwarderInfo.deliverUnit" value="${(forwarderInfo.deliverUnit)!}"> address <input name="forwarderInfo.deliverAdd" value="${(forwarderInfo.deliverAdd)!}">
     English address <input name="forwarderInfo.deliverEnAdd" value="${(forwarderInfo.deliverEnAdd)!}">
     contact <input name="forwarderInfo.contactName" value="${(forwarderInfo.contactName)!}"> phone <input name="forwarderInfo.officePhone" value="${(forwarderInfo.officePhone)!}"></p>
  <p>Sales e-mail <input name="forwarderInfo.personMail" value="${(forwarderInfo.personMail)!}"> Contract key <input name="cpKey" value="${cpKey!}">
     <#if (forwarderInfo.cpName)??>(contract ${forwarderInfo.cpName})</#if></p>
  <p>Approvers: <input type="submit" value="Show" formaction="/approval/caForwarderApproval_showConfirmMail"> (sales e-mail as personMail) <input name="mails"></p>
  <input type="submit" value="Submit"> <input type="submit" value="Save draft" formaction="/approval/caForwarderApproval_createDraft">
</form>
</body>
</html>
