<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Approval steps</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/approval/approvalStatus_add">New flow</a></p>
<h1>Approval steps</h1>
<#list (statuses!{})?keys as key>
<h2>${key}</h2>
<table>
  <tr><th>Id</th><th>Step</th><th>Name</th><th>Flag</th><th>Role</th><th></th></tr>
  <#list statuses[key] as s>
  <tr>
    <form method="post" action="/approval/approvalStatus_update">
    <td>${s.id}<input type="hidden" name="status.id" value="${s.id}"></td>
    <td><input name="status.approvalStatus" value="${s.approvalStatus!}"></td>
    <td><input name="status.notes" value="${s.notes!}"></td>
    <td>${(flagMap[s.flag!])!s.flag!}</td>
    <td><select name="status.roleId"><#list roles?keys as rid><option value="${rid}"<#if s.roleId?? && rid == s.roleId?c> selected</#if>>${roles[rid].name!}</option></#list></select></td>
    <td><button type="submit">Save</button></td>
    </form>
  </tr>
  </#list>
</table>
<form method="post" action="/approval/approvalStatus_delete">
  <input type="hidden" name="status.typeCode" value="${statuses[key][0].typeCode!}">
  <input type="hidden" name="status.subCode" value="${statuses[key][0].subCode!}">
  <button type="submit">Delete flow ${key}</button>
</form>
</#list>
</body>
</html>
