<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>User persons</title></head>
<body>
<p><a href="/admin/user_index">Users</a></p>
<h1>Persons of ${(user.name)!}</h1>
<form action="/admin/user_person" method="get">
<input type="hidden" name="user.id" value="${user.id?c}">
Name <input name="name" value="${name!}"> <button type="submit">Search</button>
</form>
<form action="/admin/user_updateUserPerson" method="post">
<input type="hidden" name="user.id" value="${user.id?c}">
<#list personList![] as p><label><input type="checkbox" name="userPersonId" value="${p.id?c}"<#if p.checked> checked</#if>> ${p.personCode!} ${p.personName!}</label><br></#list>
<button type="submit">Save</button> (answers 2 when saved, 0 when not)
</form>
</body>
</html>
