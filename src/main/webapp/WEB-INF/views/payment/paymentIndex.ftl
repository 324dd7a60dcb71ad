<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Payments</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/payment/payment_index">All payments</a> - <a href="/payment/payment_index?status=0">Waiting for me</a></p>
<h1>Payments</h1>
<table>
  <tr><th>No.</th><th>Name</th><th>Vendor</th><th>Amount</th><th>Status</th><th>Created</th><th></th></tr>
  <#if pages?? && pages.list??><#list pages.list as p>
  <tr><td>${p.seriesNum!}</td><td>${p.paymentName!}</td><td>${p.vendorName!}</td><td>${p.sumprice!} ${p.currency!}</td>
      <td>${p.status!}</td><td>${(p.createTime?datetime)!}</td>
      <td><#if p.canGiveUpApproval>you may take back your approval</#if></td></tr>
  </#list></#if>
</table>
<p>${(pages.count)!0} payments</p>
</body>
</html>
