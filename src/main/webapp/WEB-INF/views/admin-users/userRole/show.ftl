<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Role limits</title></head>
<body>
<p><a href="/admin/userRole_showRole?user.id=${user.id?c}">Roles of ${(user.name)!}</a></p>
<h1>${(user.name)!} as ${(role.name)!}</h1>
<form action="/admin/userRole_update" method="post">
<input type="hidden" name="user.id" value="${user.id?c}"><input type="hidden" name="user.name" value="${user.name!}">
<input type="hidden" name="role.id" value="${role.id?c}"><input type="hidden" name="role.name" value="${role.name!}">
<h2>BUs</h2>
<#list buList![] as b><label><input type="checkbox" name="bu" value="${b.id?c}@V@${b.name!}"<#if b.checked> checked</#if>> ${b.name!}</label><br></#list>
<h2>Departments</h2>
<#list deptList![] as d><label><input type="checkbox" name="dept" value="${d.id?c}@V@${d.departmentName!}"<#if d.checked> checked</#if>> ${d.departmentName!}</label><br></#list>
<h2>ERP product lines</h2>
<#list erpPlList![] as p><label><input type="checkbox" name="erppl" value="${p.unionName!}"<#if p.isChecked!false> checked</#if>> ${p.unionName!}</label><br></#list>
<h2>Offices</h2>
<#list officeList![] as o><label><input type="checkbox" name="office" value="${o.id?c}@V@${o.name!}"<#if o.checked> checked</#if>> ${o.name!}</label><br></#list>
<button type="submit">Save</button> (answers 2 when saved, 0 when not)
</form>
</body>
</html>
