<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Functions</title></head>
<body>
<p><a href="/admin/index">Home</a> | <a href="/admin/function_show">New function</a> | <a href="/admin/system_index">Systems</a></p>
<h1>Functions</h1>
<#if status??><p>Status: ${status}</p></#if>
<#if map??>
<#list map?keys as sys>
<h2>${sys!}</h2>
<ul>
<#list map[sys] as f>
  <li>${f.name!} (${f.code!}) <a href="/admin/function_edit?fun.id=${f.id?c}">Edit</a> <a href="/admin/function_destroy?fun.id=${f.id?c}">Delete</a>
  <ul>
  <#list f.subFun![] as sub><li>${sub.name!} ${sub.url!} <a href="/admin/function_edit?fun.id=${sub.id?c}">Edit</a> <a href="/admin/function_destroy?fun.id=${sub.id?c}">Delete</a></li></#list>
  </ul></li>
</#list>
</ul>
</#list>
</#if>
</body>
</html>
