<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Customer account: documents</title></head>
<body>
<#include "_customerAccountHead.ftl">
<p>Trade: ${(customerAccountTrading.mainProductType)!} ${(customerAccountTrading.vatRule)!}</p>
<form action="/approval/customerAccount_fileUpload" method="post" enctype="multipart/form-data">
  <input type="hidden" name="customerAccountId" value="${customerAccountId!}">
  Kind <input name="fileTag"> Name <input name="fileName"> <input type="file" name="file"> <input type="submit" value="Upload">
</form>
</body>
</html>
