<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Customer account: ownership</title></head>
<body>
<#include "_customerAccountHead.ftl">
<form action="/approval/customerAccount_saveStepTwo" method="post">
  <input type="hidden" name="customerAccountId" value="${customerAccountId!}">
  <p>Property: country <input name="customerAccountCompanyProperty.country" value="${(customerAccountCompanyProperty.country)!}">
     investment ratio <input name="customerAccountCompanyProperty.investmentRatio" value="${(customerAccountCompanyProperty.investmentRatio)!}">
     other <input name="customerAccountCompanyProperty.otherValue" value="${(customerAccountCompanyProperty.otherValue)!}"></p>
  <p>Type: listed in <input name="customerAccountCompanyType.listedLocation" value="${(customerAccountCompanyType.listedLocation)!}">
     since <input name="customerAccountCompanyType.listedDate" value="${(customerAccountCompanyType.listedDate)!}">
     parent <input name="customerAccountCompanyType.parentCompanyValue" value="${(customerAccountCompanyType.parentCompanyValue)!}">
     other <input name="customerAccountCompanyType.otherDetail" value="${(customerAccountCompanyType.otherDetail)!}"></p>
  <p>Estate <input name="customerAccountCompanyEstate.value" value="${(customerAccountCompanyEstate.value)!}"></p>
  <input type="submit" value="Save">
</form>
</body>
</html>
