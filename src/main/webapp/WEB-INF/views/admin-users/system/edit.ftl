<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Edit system</title></head>
<body>
<p><a href="/admin/system_index">Systems</a></p>
<h1>Edit system ${(system.name)!}</h1>
<form action="/admin/system_update" method="post">
<input type="hidden" name="system.id" value="${system.id?c}">
Name <input name="system.name" value="${system.name!}"> URL <input name="system.url" value="${system.url!}"> Sequence <input name="system.sequence" value="${(system.sequence?c)!}">
<button type="submit">Save</button> (answers success, already or error)
</form>
</body>
</html>
