<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Bind department ledgers</title></head>
<body>
<p><a href="/admin/department_index">Departments</a></p>
<h1>Bind unbound ledger rows to a department</h1>
<form action="/admin/department_edit" method="get">
Ledger <input name="ledger" value="${ledger!}"> Code <input name="code" value="${code!}"> Name <input name="name" value="${name!}"> <button type="submit">Search</button>
</form>
<form action="/admin/department_update" method="post">
Department id <input name="departmentId" value="${departmentId!}"><br>
<#list list![] as dl><label><input type="checkbox" name="departmentLedgerIds" value="${dl.id?c}"> ${dl.ledger!} ${dl.code!} ${dl.name!}</label><br></#list>
<button type="submit">Bind</button> (answers 2 when bound, 0 when not)
</form>
</body>
</html>
