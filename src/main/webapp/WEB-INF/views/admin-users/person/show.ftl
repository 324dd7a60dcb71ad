<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>New person</title></head>
<body>
<p><a href="/admin/person_index">Persons</a></p>
<h1>New person from unbound ledger rows</h1>
<form action="/admin/person_show" method="get">
Ledger <input name="ledger" value="${ledger!}"> Code <input name="code" value="${code!}"> Name <input name="name" value="${name!}"> <button type="submit">Search</button>
</form>
<form action="/admin/person_create" method="post">
Code <input name="code" value="${code!}"> Name <input name="name" value="${name!}">
Department id <input name="departmentId"> (<a href="/admin/person_findDepartment">department list</a>)<br>
<#list list![] as dl><label><input type="checkbox" name="personLedgerIds" value="${dl.id?c}"> ${dl.ledger!} ${dl.code!} ${dl.name!}</label><br></#list>
<button type="submit">Create</button> (answers 2 when created, 1 when it exists, 0 when not)
</form>
</body>
</html>
