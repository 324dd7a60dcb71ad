<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Vendor registration: documents</title></head>
<body>
<#include "_vendorHead.ftl">
<p>Business licence ${(info.businessLicense)!} - tax licence ${(info.taxLicense)!} - OOC ${(info.ooc)!} - registration ${(info.businessRegistration)!}
 - contract ${(info.compact)!} - other ${(info.other)!}</p>
<form action="/approval/vendorApproval_fileUpload" method="post" enctype="multipart/form-data">
  <input type="hidden" name="infoId" value="${infoId!}">
  Kind <select name="fileTag"><option value="1">business licence</option><option value="2">tax licence</option><option value="3">OOC</option>
    <option value="4">registration</option><option value="5">contract</option><option value="6">other</option></select>
  Name <input name="fileName"> <input type="file" name="file"> <input type="submit" value="Upload">
</form>
<form action="/approval/vendorApproval_deleteFile" method="post">
  <input type="hidden" name="infoId" value="${infoId!}"> Kind <input name="fileTag"> <input type="submit" value="Delete">
</form>
</body>
</html>
