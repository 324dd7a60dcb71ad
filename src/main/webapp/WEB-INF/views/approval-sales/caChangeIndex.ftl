<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Customers for a credit change</title></head>
<body>
<p><a href="/approval/caChangeApproval_allApproval">Credit changes</a></p>
<form action="/approval/caChangeApproval_index" method="post">
  Customer <input name="mainInfo.companyName" value="${(mainInfo.companyName)!}"> Sales <input name="mainInfo.personName" value="${(mainInfo.personName)!}">
  <input type="submit" value="Search">
</form>
<h1>Customers (${(infos![])?size})</h1>
<table>
  <tr><th>Customer</th><th>Code</th><th>Ledger</th><th>Licence</th><th>Credit</th><th>Terms</th><th>Sales</th><th>Created</th><th>Changing</th></tr>
  <#list infos![] as i>
  <tr><td><a href="/approval/caChangeApproval_show?mainInfo.ledger=${i.ledger!}&amp;mainInfo.customerCode=${i.customerCode!}&amp;mainInfo.companyName=${(i.companyName!)?url('UTF-8')}">${i.companyName!}</a></td>
      <td>${i.customerCode!}</td><td>${i.ledger!}</td><td>${i.licenseNo!}</td><td>${i.credit!} ${i.currencyName!}</td><td>${i.payTypeName!} ${i.payTypeDate!}</td>
      <td>${i.personName!}</td><td>${(i.cusCreateDate?string("yyyy-MM-dd"))!}</td><td>${i.isChangeing!}</td></tr>
  </#list>
</table>
</body>
</html>
