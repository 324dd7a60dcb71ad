<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Customer account: company</title></head>
<body>
<#include "_caHead.ftl">
<form action="/approval/caApproval_saveStepTwo" method="post">
  <input type="hidden" name="infoId" value="${infoId!}"><input type="hidden" name="info.id" value="${infoId!}">
  <p>Address <input name="info.companyAddress" value="${(info.companyAddress)!}">
     Province <select name="info.provinceId"><#list provinceList![] as p><option value="${p.id}" <#if (info.provinceId)?? && info.provinceId==p.id>selected</#if>>${p.name!}</option></#list></select>
     City <select name="info.cityId"><#list cityList![] as c><option value="${c.id}" <#if (info.cityId)?? && info.cityId==c.id>selected</#if>>${c.name!}</option></#list></select>
     Contact <input name="info.contactsName" value="${(info.contactsName)!}"> <input name="info.contactsTel" value="${(info.contactsTel)!}"></p>
  <#if ownpaymentdays><p>(Own payment days: the company data below are needed.)</p></#if>
  <p>Founded <input name="info.foundedTime" value="${(info.foundedTime?string("yyyy-MM-dd"))!}"> Staff <input name="info.employeeNum" value="${(info.employeeNum)!}">
     Investor <input name="info.investor" value="${(info.investor)!}"> Site <input name="info.fieldScale" value="${(info.fieldScale)!}">
     Annual sales <input name="info.annualSales" value="${(info.annualSales)!}"> Products <input name="info.majorProduct" value="${(info.majorProduct)!}">
     Customers <input name="info.majorCus" value="${(info.majorCus)!}"> Position <input name="info.industryPosition" value="${(info.industryPosition)!}">
     Chance <input name="info.chance" value="${(info.chance)!}"></p>
  <p>WeChat of the boss, the finance and the buyer:
    <#list 0..2 as i><input name="persons[${i}].weixinId" value="${(((persons![])[i]!{}).weixinId)!}"></#list></p>
  <input type="submit" value="Save">
</form>
</body>
</html>
