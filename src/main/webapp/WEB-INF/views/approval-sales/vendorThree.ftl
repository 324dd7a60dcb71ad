<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Vendor registration: bank</title></head>
<body>
<#include "_vendorHead.ftl">
<form action="/approval/vendorApproval_saveThree" method="post">
  <input type="hidden" name="infoId" value="${infoId!}">
  <p>RMB bank <input name="info.rmbBankChName" value="${(info.rmbBankChName)!}"> branch <input name="info.rmbBankbranchChName" value="${(info.rmbBankbranchChName)!}">
     address <input name="info.rmbBankAddress" value="${(info.rmbBankAddress)!}"> account name <input name="info.rmbAccountName" value="${(info.rmbAccountName)!}">
     account <input name="info.rmbAccount" value="${(info.rmbAccount)!}"> TIN <input name="info.rmbTinumber" value="${(info.rmbTinumber)!}"> tax no <input name="info.rmbTaxNumber" value="${(info.rmbTaxNumber)!}"></p>
  <p>Company <input name="info.bankCompanyName" value="${(info.bankCompanyName)!}"> bank <input name="info.bankName" value="${(info.bankName)!}">
     branch <input name="info.bankBranchName" value="${(info.bankBranchName)!}"> code <input name="info.bankCode" value="${(info.bankCode)!}">
     branch code <input name="info.bankBranchCode" value="${(info.bankBranchCode)!}"> address <input name="info.bankAddress" value="${(info.bankAddress)!}">
     city <input name="info.bankCity" value="${(info.bankCity)!}"> post code <input name="info.bankZipCode" value="${(info.bankZipCode)!}">
     country <input name="info.bankNation" value="${(info.bankNation)!}"> account <input name="info.bankAccount" value="${(info.bankAccount)!}">
     SWIFT <input name="info.bankSsCode" value="${(info.bankSsCode)!}"></p>
  <input type="submit" value="Save">
</form>
</body>
</html>
