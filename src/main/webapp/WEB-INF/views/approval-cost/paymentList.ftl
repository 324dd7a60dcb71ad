<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Payment approvals</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/approval/payment_index">New payment</a>
 - <a href="/approval/payment_penddingApproval">Waiting for me</a> - <a href="/approval/payment_allApproval">All</a></p>
<p>Export: <a href="/approval/payment_exportList">list</a> - <a href="/approval/payment_downloadPaymentList?payment.vendorName=">Excel of this search</a>
 - <a href="/approval/payment_downloadPLP?payment.vendorName=">paid requests</a> - <a href="/approval/payment_export?exportTag=${exportAll}">PDF of all</a></p>
<h1>Payment approvals (${(pages.count)!0})<#if nowdate??> at ${nowdate}</#if></h1>
<table>
  <tr><th>Serial</th><th>Name</th><th>Vendor</th><th>BU</th><th>Sum</th><th>Currency</th><th>Applicant</th><th>Status</th><th>Created</th></tr>
  <#list (pages.list)![] as p>
  <tr><td><a href="/approval/payment_show?id=${p.id}">${p.seriesNum!}</a></td><td>${p.paymentName!}</td><td>${p.vendorName!}</td><td>${p.bussinessUnit!}</td>
      <td>${p.sumprice!}</td><td>${p.currency!}</td><td>${p.createUserName!}</td><td>${p.status!}</td><td>${(p.createTime?string("yyyy-MM-dd HH:mm"))!}</td></tr>
  </#list>
</table>
</body>
</html>
