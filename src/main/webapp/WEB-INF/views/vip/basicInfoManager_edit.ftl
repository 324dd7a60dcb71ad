<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Company details</title></head>
<body>
<#include "_nav.ftl">
<h1>Company details</h1>
<#if managerStatus?? && managerStatus == "2"><p>Your request was sent.</p><#elseif managerStatus?? && managerStatus != ""><p>Request not sent (${managerStatus}).</p></#if>
<#if customerDetail??>
<p>Trade ${customerDetail.trade!}, licence ${customerDetail.businessLicenseNo!}, taxpayer ${customerDetail.taxpayerNo!},
legal person ${customerDetail.legalPerson!}, address ${customerDetail.address!}, contact ${customerDetail.contactPerson!} ${customerDetail.phone!}</p>
</#if>
<p>Customer types: <#list customerTypeList![] as t>${t.name!} </#list></p>
<h2>Request a change</h2>
<form method="post" action="/vip/basicInfoManager_update" enctype="multipart/form-data">
  <input type="hidden" name="fileId" value="1">
  <label>Field <input name="fieldName" value="address"></label>
  <label>Old value <input name="oldValue" value="${(customerDetail.address)!}"></label>
  <label>New value <input name="newValue"></label>
  <button type="submit">Request</button>
</form>
<form method="post" action="/vip/basicInfoManager_update" enctype="multipart/form-data">
  <input type="hidden" name="fileId" value="2">
  <label>File <input name="fieldName" value="business licence"></label>
  <input type="file" name="newFile"> <button type="submit">Send new file</button>
</form>
</body>
</html>
