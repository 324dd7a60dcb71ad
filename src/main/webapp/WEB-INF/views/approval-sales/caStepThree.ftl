<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Customer account: business</title></head>
<body>
<#include "_caHead.ftl">
<form action="/approval/caApproval_saveStepThree" method="post">
  <input type="hidden" name="infoId" value="${infoId!}"><input type="hidden" name="info.id" value="${infoId!}">
  <p>Nature of business <input name="info.natureOfBusiness" value="${(info.natureOfBusiness)!}"> country <input name="info.nobCounry" value="${(info.nobCounry)!}">
     ratio <input name="info.nobRatio" value="${(info.nobRatio)!}"> other <input name="info.nobOther" value="${(info.nobOther)!}"></p>
  <p>Type of company <input name="info.typeOfCompany" value="${(info.typeOfCompany)!}"> other <input name="info.tocOther" value="${(info.tocOther)!}">
     place <input name="info.tocPlace" value="${(info.tocPlace)!}"> number <input name="info.tocMum" value="${(info.tocMum)!}"></p>
  <input type="submit" value="Save">
</form>
</body>
</html>
