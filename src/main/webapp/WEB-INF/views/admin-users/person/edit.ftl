<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Bind person ledgers</title></head>
<body>
<p><a href="/admin/person_index">Persons</a></p>
<h1>Bind unbound ledger rows to a person</h1>
<form action="/admin/person_edit" method="get">
Ledger <input name="ledger" value="${ledger!}"> Code <input name="code" value="${code!}"> Name <input name="name" value="${name!}"> <button type="submit">Search</button>
</form>
<form action="/admin/person_update" method="post">
Person id <input name="personId" value="${personId!}"><br>
<#list list![] as dl><label><input type="checkbox" name="personLedgerIds" value="${dl.id?c}"> ${dl.ledger!} ${dl.code!} ${dl.name!}</label><br></#list>
<button type="submit">Bind</button> (answers 2 when bound, 0 when not)
</form>
</body>
</html>
