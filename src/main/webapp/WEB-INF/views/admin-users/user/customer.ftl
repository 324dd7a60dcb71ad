<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>User customers</title></head>
<body>
<p><a href="/admin/user_index">Users</a></p>
<#assign st = state!"0">
<h1>Customers of ${(user.name)!}: <#if st == "1">assigned<#else>not assigned</#if></h1>
<p><a href="/admin/user_customer?user.id=${user.id?c}&amp;state=0">Not assigned</a> | <a href="/admin/user_customer?user.id=${user.id?c}&amp;state=1">Assigned</a></p>
<form action="/admin/user_customer" method="get">
<input type="hidden" name="user.id" value="${user.id?c}"><input type="hidden" name="state" value="${st}">
Code <input name="code" value="${code!}"> Name <input name="name" value="${name!}"> Ledger <input name="ledger" value="${ledger!}">
<button type="submit">Search</button>
</form>
<form action="/admin/user_updateCustomer" method="post">
<input type="hidden" name="user.id" value="${user.id?c}"><input type="hidden" name="state" value="${st}">
<#list (pages.list)![] as c><label><input type="checkbox" name="ids" value="${c.id?c}"> ${c.customerCode!} ${c.fullName!}</label><br></#list>
<p>${(pages.count)!0} customers, page ${(pages.pageNo)!1}</p>
<button type="submit"><#if st == "1">Remove<#else>Add</#if></button> (answers 2 when saved, 0 when not)
</form>
</body>
</html>
