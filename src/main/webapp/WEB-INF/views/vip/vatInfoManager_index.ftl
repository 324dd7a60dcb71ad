<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>VAT data</title></head>
<body>
<#include "_nav.ftl">
<h1>VAT data</h1>
<#if managerStatus?? && managerStatus == "2"><p>Your request was sent.</p><#elseif managerStatus?? && managerStatus == "1"><p>Please fill in every field.</p></#if>
<#if vat??><p>${vat.name!}, ${vat.adress!}, ${vat.phone!}, taxpayer ${vat.taxpayerNo!}, ${vat.bank!} ${vat.bankAccount!}</p></#if>
<p><a href="/vip/vatInfoManager_edit">Request a change</a></p>
</body>
</html>
