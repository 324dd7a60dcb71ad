<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Excess shipping approvals</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/approval/excessShipping_penddingApproval">Waiting</a> - <a href="/approval/excessShipping_allApproval">All</a></p>
<form action="/approval/excessShipping_allApproval" method="post">
  Customer <input name="esMain.customerShortName" value="${(esMain.customerShortName)!}">
  Sales <input name="esMain.personName" value="${(esMain.personName)!}">
  Step <select name="esMain.statusCode"><option value=""></option><#list esApprovalStatuss![] as st><option value="${st}">${st}</option></#list></select>
  <input type="submit" value="Search">
</form>
<h1>Excess shipping approvals (${(pages.count)!0})</h1>
<table>
  <tr><th>No</th><th>Ledger</th><th>Customer</th><th>Sales</th><th>Remark</th><th>Status</th><th>Created</th></tr>
  <#list (pages.list)![] as e>
  <tr><td><a href="/approval/excessShipping_show?esMain.id=${e.id}">${e.cogobuyNo!e.id}</a></td><td>${e.ledger!}</td><td>${e.customerShortName!}</td>
      <td>${e.personName!}</td><td>${e.remark!}</td><td>${e.status!}</td><td>${(e.createTime?string("yyyy-MM-dd HH:mm"))!}</td></tr>
  </#list>
</table>
</body>
</html>
