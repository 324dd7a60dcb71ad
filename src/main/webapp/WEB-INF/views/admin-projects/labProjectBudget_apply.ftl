<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>申请预算</title></head>
<body>
<#include "_labNav.ftl">
<h1>申请项目预算</h1>
<p>申请人：${(currentUser.name)!}</p>
<form method="post" action="/admin/labProjectBudget_create">
  <p><label>项目(id) <input name="labProjectBudget.projectId"></label> <label>项目名称 <input name="labProjectBudget.projectName"></label></p>
  <p><label>类型 <input name="labProjectBudget.type"></label> <label>金额 <input name="labProjectBudget.amt"></label> <label>币种 <input name="labProjectBudget.currency" value="RMB"></label></p>
  <button type="submit">提交</button>
</form>
</body>
</html>
