<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>8D reports</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/approval/eightDReport_index">New 8D report</a></p>
<form action="/approval/eightDReport_list" method="post">
  No <input name="main.reportNo" value="${(main.reportNo)!}"> Title <input name="main.title" value="${(main.title)!}">
  Type <select name="main.type"><option value=""></option><option value="1">1</option><option value="0">0</option></select>
  <input type="submit" value="Search">
</form>
<h1>8D reports (${(pages.count)!0})</h1>
<table>
  <tr><th>No</th><th>Title</th><th>Type</th><th>Issued</th><th>Created by</th><th>Approver</th><th>Closed</th></tr>
  <#list (pages.list)![] as r>
  <tr><td><a href="/approval/eightDReport_show?main.id=${r.id}">${r.reportNo!}</a></td><td>${r.title!}</td><td>${r.type!}</td>
      <td>${(r.issueDate?string("yyyy-MM-dd"))!}</td><td>${r.createUserName!}</td><td>${r.approvedUserName!}</td>
      <td>${(r.closeDate?string("yyyy-MM-dd"))!}</td></tr>
  </#list>
</table>
</body>
</html>
