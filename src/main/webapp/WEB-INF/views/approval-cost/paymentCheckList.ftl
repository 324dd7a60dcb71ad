<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Payment notices</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/approval/paymentCheck_index?payState=0">Unpaid</a> - <a href="/approval/paymentCheck_index?payState=1">Paid</a></p>
<h1>Payment notices (${(pages.count)!0})</h1>
<form action="/approval/paymentCheck_index" method="post">
  Customer <input name="paymentCheck.customer" value="${(paymentCheck.customer)!}"/>
  Sort <select name="paymentCheck.sortId"><option value="">-</option><#list sortList![] as s><option value="${s.id}">${s.name!}</option></#list></select>
  Bank <select name="paymentCheck.bankId"><option value="">-</option><#list bankList![] as b><option value="${b.id}">${b.name!}</option></#list></select>
  <button type="submit">Search</button>
</form>
<table>
  <tr><th>No</th><th>Date</th><th>Sort</th><th>Bank</th><th>Customer</th><th>Amount</th><th>Payer</th><th>Sales</th><th>Paid</th><th>Verified</th></tr>
  <#list (pages.list)![] as p>
  <tr><td>${p.paymentCheckName!}</td><td>${(p.date?string("yyyy-MM-dd"))!}</td><td>${(p.sort.name)!}</td><td>${(p.bank.name)!}</td>
      <td>${p.customer!}</td><td>${p.amount!}</td><td>${p.payPerson!}</td><td>${p.salesName!}</td><td>${p.payState!}</td><td>${p.verifiState!}</td></tr>
  </#list>
</table>
</body>
</html>
