<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Customer account: base</title></head>
<body>
<#include "_caHead.ftl">
<form action="/approval/caApproval_saveBase" method="post">
  <#if infoId??><input type="hidden" name="info.id" value="${infoId}"></#if>
  <#if (info.cusTempId)??><input type="hidden" name="info.cusTempId" value="${info.cusTempId}"></#if>
  <p>Type <input name="info.type" value="${(info.type)!}"> Company type <input name="info.companyType" value="${(info.companyType)!}">
     Name <input name="info.companyName" value="${(info.companyName)!}"> English name <input name="info.companyEnName" value="${(info.companyEnName)!}"></p>
  <p>Licence <input name="info.licenseNo" value="${(info.licenseNo)!}"> valid to <input name="info.licenseValidity" value="${(info.licenseValidity)!}">
     Registered capital <input name="info.registeredCapital" value="${(info.registeredCapital)!}"> <input name="info.rcCurrencyName" value="${(info.rcCurrencyName)!}">
     Paid up <input name="info.paidUpCapital" value="${(info.paidUpCapital)!}">
     Registered in <select name="info.registration"><#list crpList![] as p><option value="${p.name!}" <#if ((info.registration)!'')==(p.name!'')>selected</#if>>${p.name!}</option></#list></select></p>
  <p>Credit <input name="info.credit" value="${(info.credit)!}">
     Currency <select name="info.currencyCode"><#list currencyList![] as c><option value="${c.code!}" <#if ((info.currencyCode)!'')==(c.code!'')>selected</#if>>${c.name!}</option></#list></select>
     <input name="info.currencyName" value="${(info.currencyName)!}">
     Company <input name="info.businessCompany" value="${(info.businessCompany)!}"> clearing <input name="info.clearingCurrency" value="${(info.clearingCurrency)!}">
     Payment begins <input name="info.paymentBegin" value="${(info.paymentBegin)!}"> pay time <input name="info.customerPaymentTime" value="${(info.customerPaymentTime)!}"></p>
  <table>
    <tr><th>Product line</th><th>Terms</th><th>Days</th></tr>
    <#list 0..2 as i><#assign c=(creditList![])[i]!{}>
    <tr><td><input name="creditList[${i}].productLine" value="${c.productLine!}"></td><td><input name="creditList[${i}].periodType" value="${c.periodType!}"></td>
        <td><input name="creditList[${i}].periodDays" value="${c.periodDays!}"></td></tr>
    </#list>
  </table>
  <input type="submit" value="Save">
</form>
</body>
</html>
