<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Customer account: company</title></head>
<body>
<#include "_customerAccountHead.ftl">
<form action="/approval/customerAccount_saveStepOne" method="post">
  <#if customerAccountId??><input type="hidden" name="customerAccountId" value="${customerAccountId}"></#if>
  <p>Chinese name <input name="customerAccountInfo.fullNameCh" value="${(customerAccountInfo.fullNameCh)!}"> English name <input name="customerAccountInfo.fullNameEn" value="${(customerAccountInfo.fullNameEn)!}">
     Short name <input name="customerAccountInfo.simpleName" value="${(customerAccountInfo.simpleName)!}"> Licence <input name="customerAccountInfo.licenseNo" value="${(customerAccountInfo.licenseNo)!}">
     Sales person id <input name="customerAccountInfo.salesman" value="${(customerAccountInfo.salesman)!}">
     Department id <input name="customerAccountInfo.dept.id" value="${(customerAccountInfo.dept.id)!}"> Region <input name="customerAccountInfo.region" value="${(customerAccountInfo.region)!}"></p>
  <p>Province <select name="customerAccountInfo.province"><#list provinceList![] as p><option value="${p.id}">${p.name!}</option></#list></select>
     City <select name="customerAccountInfo.cityId"><#list cityList![] as c><option value="${c.id}">${c.name!}</option></#list></select></p>
  <p>Phone <input name="customerAccountAddition.companyTel" value="${(customerAccountAddition.companyTel)!}"> Fax <input name="customerAccountAddition.companyFax" value="${(customerAccountAddition.companyFax)!}">
     Web <input name="customerAccountAddition.companySite" value="${(customerAccountAddition.companySite)!}"> Address <input name="customerAccountAddition.companyAddress" value="${(customerAccountAddition.companyAddress)!}">
     Staff <input name="customerAccountAddition.employeeNum" value="${(customerAccountAddition.employeeNum)!}"> Registered capital <input name="customerAccountAddition.registeredCapital" value="${(customerAccountAddition.registeredCapital)!}"></p>
  <table>
    <tr><th>Kind</th><th>Name</th><th>Post</th><th>Phone</th><th>Mail</th></tr>
    <#list 0..2 as i><#assign p=(customerAccountPersons![])[i]!{}>
    <tr><td><input name="customerAccountPersons[${i}].personType" value="${p.personType!(i+1)}"></td><td><input name="customerAccountPersons[${i}].name" value="${p.name!}"></td>
        <td><input name="customerAccountPersons[${i}].post" value="${p.post!}"></td><td><input name="customerAccountPersons[${i}].tel" value="${p.tel!}"></td><td><input name="customerAccountPersons[${i}].mail" value="${p.mail!}"></td></tr>
    </#list>
  </table>
  <input type="submit" value="Save">
</form>
</body>
</html>
