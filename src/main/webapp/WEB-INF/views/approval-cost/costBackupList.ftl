<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Cost claim drafts</title></head>
<body>
<p><a href="/approval/cost_allApproval">Cost approvals</a></p>
<h1>Cost claim drafts (${(pages.count)!0})</h1>
<table>
  <tr><th>Serial no</th><th>Category</th><th>Saved</th><th></th></tr>
  <#list (pages.list)![] as c>
  <tr><td>${c.serialNo!}</td><td>${c.category!}</td><td>${(c.createTime?string("yyyy-MM-dd HH:mm"))!}</td>
      <td><#if c.category! == "travel"><a href="/approval/cost_backupTravel?costApproval.id=${c.id}">Open</a><#else><a href="/approval/cost_backupDaily?costApproval.id=${c.id}">Open</a></#if>
      - <a href="/approval/cost_deleteBackup?backupId=${c.id}">Delete</a></td></tr>
  </#list>
</table>
</body>
</html>
