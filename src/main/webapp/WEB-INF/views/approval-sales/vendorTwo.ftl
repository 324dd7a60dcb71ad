<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Vendor registration: business</title></head>
<body>
<#include "_vendorHead.ftl">
<form action="/approval/vendorApproval_saveTwo" method="post">
  <input type="hidden" name="infoId" value="${infoId!}">
  <p>BU <select name="info.buId"><#list buList![] as b><option value="${b.id}" <#if (info.buId)?? && info.buId==b.id>selected</#if>>${b.name!}</option></#list></select>
     BU name <input name="info.buName" value="${(info.buName)!}"></p>
  <p>Founded <input name="info.foundedTime" value="${(info.foundedTime)!}"> Staff <input name="info.employeeNum" value="${(info.employeeNum)!}">
     Products <input name="info.product" value="${(info.product)!}"> Customers <input name="info.customer" value="${(info.customer)!}">
     Gross margin <input name="info.grossMargin" value="${(info.grossMargin)!}"></p>
  <p>Shipping <select name="info.deliverTypeCode"><#list shippingTypeList![] as s><option value="${s.erpShipCode!}" <#if ((info.deliverTypeCode)!'')==(s.erpShipCode!'')>selected</#if>>${s.erpShipName!}</option></#list></select>
     <input name="info.deliverTypeName" value="${(info.deliverTypeName)!}">
     Payment <select name="info.payTypeCode"><#list payTypeList![] as p><option value="${p.erpPayStyleCode!}" <#if ((info.payTypeCode)!'')==(p.erpPayStyleCode!'')>selected</#if>>${p.erpPayStyleName!}</option></#list></select>
     <input name="info.payTypeName" value="${(info.payTypeName)!}"></p>
  <p>Terms <select name="info.periodType"><#list [ams, net, cbd, cod, ac, newpl] as t><option <#if ((info.periodType)!'')==t>selected</#if>>${t}</option></#list></select>
     AMS days <input name="info.amsValue" value="${(info.amsValue)!}"> NET days <input name="info.netValue" value="${(info.netValue)!}">
     Credit <input name="info.credit" value="${(info.credit)!}">
     Currency <select name="info.currencyCode"><#list currencyList![] as c><option value="${c.code!}" <#if ((info.currencyCode)!'')==(c.code!'')>selected</#if>>${c.name!}</option></#list></select>
     <input name="info.currencyName" value="${(info.currencyName)!}"></p>
  <p>Supply chain finance <input name="info.supplyChainFinance" value="${(info.supplyChainFinance)!}"> Agent purchasing <input name="info.agentPurchasing" value="${(info.agentPurchasing)!}"></p>
  <p>Sales of the next six months:
    <#list 0..5 as i><input name="sellList[${i}].value" value="${(((sellList![])[i]!{}).value)!}"></#list></p>
  <input type="submit" value="Save">
</form>
</body>
</html>
