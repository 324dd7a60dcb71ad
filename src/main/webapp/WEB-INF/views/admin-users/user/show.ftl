<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>User rights</title></head>
<body>
<p><a href="/admin/user_index">Users</a></p>
<h1>Rights of ${(user.name)!} (${(user.userMail)!})</h1>
<form action="/admin/user_update" method="post">
<input type="hidden" name="user.id" value="${user.id?c}">
<h2>Roles</h2>
<#list roleList![] as r><label><input type="checkbox" name="userRoleId" value="${r.id?c}"<#if r.checked> checked</#if>> ${r.name!}</label><br></#list>
<h2>Ledgers</h2>
<#list ledgerList![] as l><label><input type="checkbox" name="userLedger" value="${l.ledger!}"<#if l.checked> checked</#if>> ${l.ledger!}</label><br></#list>
<h2>Product lines</h2>
<#list productLineList![] as p><label><input type="checkbox" name="userProductLineId" value="${p.id?c}"<#if p.checked> checked</#if>> ${p.name!}</label><br></#list>
<h2>BUs</h2>
<#list buList![] as b><label><input type="checkbox" name="userBuId" value="${b.id?c}"<#if b.checked> checked</#if>> ${b.name!}</label><br></#list>
<h2>Departments</h2>
<#list deptList![] as d><label><input type="checkbox" name="userDeptId" value="${d.id?c}"<#if d.checked> checked</#if>> ${d.departmentName!}</label><br></#list>
<h2>Offices</h2>
<#list officeList![] as o><label><input type="checkbox" name="userOfficeId" value="${o.id?c}"<#if o.checked> checked</#if>> ${o.name!}</label><br></#list>
<h2>Regions</h2>
<#list regionList![] as g><label><input type="checkbox" name="userRegionId" value="${g.id?c}"<#if g.checked> checked</#if>> ${g.name!}</label><br></#list>
<p><button type="submit">Save</button> (answers 2 when saved, 0 when not)</p>
</form>
</body>
</html>
