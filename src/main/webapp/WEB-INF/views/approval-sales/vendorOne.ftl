<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Vendor registration: company</title></head>
<body>
<#include "_vendorHead.ftl">
<form action="/approval/vendorApproval_saveOne" method="post">
  <#if infoId??><input type="hidden" name="infoId" value="${infoId}"></#if>
  <#if (info.vendorTempId)??><input type="hidden" name="info.vendorTempId" value="${info.vendorTempId}"></#if>
  <p>Chinese name <input name="info.chName" value="${(info.chName)!}"> English name <input name="info.enName" value="${(info.enName)!}">
     Type <input name="info.type" value="${(info.type)!}"></p>
  <p>Web <input name="info.webSite" value="${(info.webSite)!}"> Post code <input name="info.zipCode" value="${(info.zipCode)!}">
     Address <input name="info.address" value="${(info.address)!}"> Stock code <input name="info.stockCode" value="${(info.stockCode)!}">
     Parent <input name="info.parentName" value="${(info.parentName)!}"></p>
  <table>
    <tr><th>Contact</th><th>Phone</th></tr>
    <#list 0..2 as i><#assign c=(contactList![])[i]!{}>
    <tr><td><input name="contactList[${i}].name" value="${c.name!}"></td><td><input name="contactList[${i}].tel" value="${c.tel!}"></td></tr>
    </#list>
  </table>
  <input type="submit" value="Save">
</form>
</body>
</html>
