<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>PRs waiting on the CSR</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/approval/pr_penddingApproval">Waiting</a> - <a href="/approval/pr_allApproval">All</a></p>
<h1>PRs waiting (${(prList![])?size})</h1>
<#if errorCode??><p>${errorCode}</p></#if>
<form action="/approval/pr_showCsrEdit" method="post">
<table>
  <tr><th></th><th>PR</th><th>Ledger</th><th>Vendor</th><th>Inventory</th><th>Name</th><th>Qty</th><th>Unit price</th></tr>
  <#list prList![] as p>
    <#list (p.csrDetails)![] as d>
  <tr><td><input type="checkbox" name="detailIdList" value="${d.id}"></td><td><a href="/approval/pr_show?prMain.id=${p.id}">${p.prNo!p.id}</a></td><td>${p.ledger!}</td><td>${p.vendor!}</td>
      <td>${d.inventoryCode!}</td><td>${d.inventoryName!}</td><td>${d.quantity!}</td><td>${d.unitPrice!}</td></tr>
    </#list>
  </#list>
</table>
<input type="submit" value="Import the chosen lines into the ERP">
</form>
</body>
</html>
