<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Customer accounts</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/approval/caApproval_penddingList">Waiting</a> - <a href="/approval/caApproval_allList">All</a></p>
<form action="/approval/caApproval_allList" method="post">
  Company <input name="info.companyName" value="${(info.companyName)!}"> <input type="submit" value="Search">
</form>
<h1>Customer accounts (${(pages.count)!0})</h1>
<table>
  <tr><th>No</th><th>Company</th><th>English name</th><th>Licence</th><th>Credit</th><th>Status</th><th>Created</th></tr>
  <#list (pages.list)![] as c>
  <tr><td><a href="/approval/caApproval_show?infoId=${c.id}">${c.serial!c.id}</a></td><td>${c.companyName!}</td><td>${c.companyEnName!}</td>
      <td>${c.licenseNo!}</td><td>${c.credit!} ${c.currencyName!}</td><td>${c.status!}</td><td>${(c.createTime?string("yyyy-MM-dd HH:mm"))!}</td></tr>
  </#list>
</table>
</body>
</html>
