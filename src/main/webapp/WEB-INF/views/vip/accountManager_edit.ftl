<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Edit account</title></head>
<body>
<#include "_nav.ftl">
<h1>Edit my account</h1>
<form method="post" action="/vip/accountManager_update">
  <label>Name <input name="linkMan" value="${(vipUser.name)!}"></label>
  <label>Old password <input type="password" name="oldPassword"></label>
  <label>New password <input type="password" name="password"></label>
  <button type="submit">Save</button>
</form>
</body>
</html>
