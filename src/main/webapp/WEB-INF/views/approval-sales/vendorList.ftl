<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Vendor registrations</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/approval/vendorApproval_penddingList">Waiting</a> - <a href="/approval/vendorApproval_allList">All</a></p>
<form action="/approval/vendorApproval_allList" method="post">
  Name <input name="info.chName" value="${(info.chName)!}"> <input type="submit" value="Search">
</form>
<h1>Vendor registrations (${(pages.count)!0})</h1>
<table>
  <tr><th>No</th><th>Chinese name</th><th>English name</th><th>BU</th><th>Product</th><th>Status</th><th>Created</th></tr>
  <#list (pages.list)![] as v>
  <tr><td><a href="/approval/vendorApproval_show?infoId=${v.id}">${v.serialNo!v.id}</a></td><td>${v.chName!}</td><td>${v.enName!}</td><td>${v.buName!}</td>
      <td>${v.product!}</td><td>${v.status!}</td><td>${(v.createdTime?string("yyyy-MM-dd HH:mm"))!}</td></tr>
  </#list>
</table>
</body>
</html>
