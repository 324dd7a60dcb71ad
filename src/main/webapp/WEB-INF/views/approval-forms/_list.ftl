<#-- list of one approval form (pending or all); the wrapper sets act (action prefix) and obj (form property) -->
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>${title}</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/approval/${act}_${newM!"index"}">New</a> - <a href="/approval/${act}_penddingApproval">Waiting for me</a> - <a href="/approval/${act}_allApproval">All</a></p>
<h1>${title} (${(pages.count)!0})</h1>
<form action="/approval/${act}_allApproval" method="post">
  Title <input name="${obj}.title"> Created by <input name="${obj}.createUserName"> <input type="submit" value="Search">
</form>
<table>
  <tr><th>No.</th><th>Title</th><th>Created by</th><th>Created</th><th>Status</th></tr>
  <#list (pages.list)![] as r>
  <tr><td><a href="/approval/${act}_${showM!"show"}?${obj}.id=${r.id}">${(r.cogobuyNo)!r.id}</a></td><td>${(r.title)!}</td>
      <td>${(r.createUserName)!}</td><td>${(r.createTime?string("yyyy-MM-dd"))!}</td><td>${(r.status)!}</td></tr>
  </#list>
</table>
</body>
</html>
