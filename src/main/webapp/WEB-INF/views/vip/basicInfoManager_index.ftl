<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Company</title></head>
<body>
<#include "_nav.ftl">
<h1>Company registration</h1>
<#if customerTemp??>
<p>${customerTemp.companyName!}, ${customerTemp.address!}, phone ${customerTemp.phone!}, fax ${customerTemp.fax!}, position ${customerTemp.customerPosition!}</p>
</#if>
<h2>Files</h2>
<ul><#list customerFileList![] as f><li>${f.fileName!}</li></#list></ul>
<p><a href="/vip/basicInfoManager_edit?customer.id=${(Session.loginVipUser.TCustomer.id?c)!}">Company details</a></p>
</body>
</html>
