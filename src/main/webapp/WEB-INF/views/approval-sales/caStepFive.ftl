<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Customer account: documents</title></head>
<body>
<#include "_caHead.ftl">
<#if isPorxy=="Y"><p>A proxy letter is needed.</p></#if>
<form action="/approval/caApproval_fileUpload" method="post" enctype="multipart/form-data">
  <input type="hidden" name="infoId" value="${infoId!}">
  Kind <input name="fileTag"> Name <input name="fileName"> <input type="file" name="file"> <input type="submit" value="Upload">
</form>
<form action="/approval/caApproval_deleteFile" method="post">
  <input type="hidden" name="infoId" value="${infoId!}"> Kind <input name="fileTag"> <input type="submit" value="Delete">
</form>
</body>
</html>
