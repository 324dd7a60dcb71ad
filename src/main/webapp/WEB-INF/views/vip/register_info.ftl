<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Registration</title></head>
<body>
<h1>My registration</h1>
<#if registerStatus?? && registerStatus?has_content><p>Status ${registerStatus}</p></#if>
<#if customerTemp??><p>${customerTemp.companyName!}, ${customerTemp.address!}, ${customerTemp.phone!}, ${customerTemp.fax!}, ${customerTemp.customerPosition!}</p></#if>
<ul><#list customerFileList![] as f><li>${f.fileName!} <a href="/vip/register_destroyFile?id=${f.id?c}">Delete</a></li></#list></ul>
<form method="post" action="/vip/register_update" enctype="multipart/form-data">
  <label>Name <input name="name" value="${(Session.loginVipUser.name)!}"></label>
  <label>Phone <input name="phone" value="${(Session.loginVipUser.officePhone)!}"></label>
  <label>Mobile <input name="mobile" value="${(Session.loginVipUser.mobile)!}"></label>
  <label>Address <input name="address" value="${(customerTemp.address)!}"></label>
  <label>Company phone <input name="customerPhone" value="${(customerTemp.phone)!}"></label>
  <label>Fax <input name="customerFax" value="${(customerTemp.fax)!}"></label>
  <label>Position <input name="customerPosition" value="${(customerTemp.customerPosition)!}"></label>
  <label>Old password <input type="password" name="oldpwd"></label>
  <label>New password <input type="password" name="password"></label>
  <label>Files <input type="file" name="files"></label>
  <button type="submit">Save</button>
</form>
</body>
</html>
