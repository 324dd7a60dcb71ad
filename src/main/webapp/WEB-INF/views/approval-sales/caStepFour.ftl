<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Customer account: sales</title></head>
<body>
<#include "_caHead.ftl">
<form action="/approval/caApproval_saveStepFour" method="post">
  <input type="hidden" name="infoId" value="${infoId!}"><input type="hidden" name="info.id" value="${infoId!}">
  <p>BU <select name="info.buId"><#list buList![] as b><option value="${b.id}" <#if (info.buId)?? && info.buId==b.id>selected</#if>>${b.name!}</option></#list></select>
     Sales <input name="info.personName" value="${(info.personName)!}"> <input name="info.personId" value="${(info.personId)!}">
     Remark <input name="info.remark" value="${(info.remark)!}"></p>
  <p>Delivery points <input name="info.deliveryPoints" value="${(info.deliveryPoints)!}"> type <input name="info.deliveryType" value="${(info.deliveryType)!}">
     company <input name="info.deliveryCompany" value="${(info.deliveryCompany)!}">
     Supply chain finance <input name="info.supplyChainFinance" value="${(info.supplyChainFinance)!}"> Agent purchasing <input name="info.agentPurchasing" value="${(info.agentPurchasing)!}"></p>
  <p>Forecast sales: <#list 0..1 as i><input type="hidden" name="forecastSales[${i}].caid" value="${infoId!}"></#list>
    <#list forecastSales![] as f>${f.id}</#list></p>
  <input type="submit" value="Save">
</form>
</body>
</html>
