<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>New function</title></head>
<body>
<p><a href="/admin/function_index">Functions</a></p>
<h1>New function</h1>
<form action="/admin/function_create" method="post">
Name <input name="fun.name"> Code <input name="fun.code"> URL <input name="fun.url"> Sequence <input name="fun.sequence"><br>
Description <input name="fun.description"><br>
Parent <select name="fun.parentId"><option value="0">(none)</option><#list funList![] as f><option value="${f.id?c}">${f.name!}</option></#list></select>
System <select name="fun.systemId"><#list systemList![] as s><option value="${s.id?c}">${s.name!}</option></#list></select>
Level <select name="fun.level"><#list level![] as l><option value="${l.level}">${l.value}</option></#list></select>
<button type="submit">Create</button> (answers 2 when created, 1 when the name exists under the parent, 0 when not)
</form>
</body>
</html>
