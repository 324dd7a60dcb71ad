<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Edit function</title></head>
<body>
<p><a href="/admin/function_index">Functions</a></p>
<h1>Edit function ${(fun.name)!}</h1>
<form action="/admin/function_update" method="post">
<input type="hidden" name="fun.id" value="${fun.id?c}">
Name <input name="fun.name" value="${fun.name!}"> Code <input name="fun.code" value="${fun.code!}"> URL <input name="fun.url" value="${fun.url!}">
Sequence <input name="fun.sequence" value="${(fun.sequence?c)!}"><br>
Description <input name="fun.description" value="${fun.description!}"><br>
Parent <select name="fun.parentId"><option value="0">(none)</option><#list funList![] as f><option value="${f.id?c}"<#if (fun.parentId!0) == f.id> selected</#if>>${f.name!}</option></#list></select>
System <select name="fun.systemId"><#list systemList![] as s><option value="${s.id?c}"<#if (fun.systemId!0) == s.id> selected</#if>>${s.name!}</option></#list></select>
Level <select name="fun.level"><#list level![] as l><option value="${l.level}"<#if l.level == (fun.level!"")> selected</#if>>${l.value}</option></#list></select>
<button type="submit">Save</button> (answers 2 when saved, 1 when the name exists under the parent, 0 when not)
</form>
</body>
</html>
