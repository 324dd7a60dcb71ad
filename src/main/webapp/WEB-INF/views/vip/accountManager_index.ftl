<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Account</title></head>
<body>
<#include "_nav.ftl">
<h1>My account</h1>
<#if managerStatus?? && managerStatus == "2"><p>Saved.</p><#elseif managerStatus?? && managerStatus == "3"><p>The old password is wrong.</p><#elseif managerStatus?? && managerStatus == "1"><p>Please fill in the fields.</p></#if>
<p>E-mail ${(vipUser.email)!}, name ${(vipUser.name)!}, mobile ${(vipUser.mobile)!}, phone ${(vipUser.officePhone)!}, company ${(vipUser.companyName)!}</p>
<p><a href="/vip/accountManager_edit">Edit</a></p>
</body>
</html>
