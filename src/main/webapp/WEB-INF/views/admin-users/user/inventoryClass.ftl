<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>User inventory classes</title></head>
<body>
<p><a href="/admin/user_index">Users</a></p>
<#assign st = state!"0">
<h1>Inventory classes of ${(user.name)!}: <#if st == "1">assigned<#else>not assigned</#if></h1>
<p><a href="/admin/user_inventoryClass?user.id=${user.id?c}&amp;state=0">Not assigned</a> | <a href="/admin/user_inventoryClass?user.id=${user.id?c}&amp;state=1">Assigned</a></p>
<form action="/admin/user_inventoryClass" method="get">
<input type="hidden" name="user.id" value="${user.id?c}"><input type="hidden" name="state" value="${st}">
Code <input name="code" value="${code!}"> Name <input name="name" value="${name!}"> <button type="submit">Search</button>
</form>
<form action="/admin/user_updateInventoryClass" method="post">
<input type="hidden" name="user.id" value="${user.id?c}"><input type="hidden" name="state" value="${st}">
<#list inventoryClassList![] as c><label><input type="checkbox" name="ids" value="${c.id?c}"> ${c.code!} ${c.name!}</label><br></#list>
<button type="submit"><#if st == "1">Remove<#else>Add</#if></button> (answers 2 when saved, 0 when not)
</form>
</body>
</html>
