<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Customer credit changes</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/approval/caChangeApproval_penddingApproval">Waiting</a> - <a href="/approval/caChangeApproval_allApproval">All</a></p>
<form action="/approval/caChangeApproval_allApproval" method="post">
  Company <input name="mainInfo.companyName" value="${(mainInfo.companyName)!}">
  Sales <input name="mainInfo.personName" value="${(mainInfo.personName)!}"> <input type="submit" value="Search">
</form>
<h1>Credit changes (${(pages.count)!0})</h1>
<table>
  <tr><th>No</th><th>Company</th><th>Customer</th><th>Ledger</th><th>Credit</th><th>Sales</th><th>Status</th><th>Created</th></tr>
  <#list (pages.list)![] as c>
  <tr><td><a href="/approval/caChangeApproval_detail?mainInfo.id=${c.id}">${c.serial!c.id}</a></td><td>${c.companyName!}</td><td>${c.customerCode!}</td>
      <td>${c.ledger!}</td><td>${c.credit!} ${c.currencyName!}</td><td>${c.personName!}</td><td>${c.status!}</td>
      <td>${(c.createTime?string("yyyy-MM-dd HH:mm"))!}</td></tr>
  </#list>
</table>
</body>
</html>
