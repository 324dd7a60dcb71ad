<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>New payment</title></head>
<body>
<p><a href="/approval/payment_allApproval">All payments</a></p>
<h1>New payment</h1>
<form action="/approval/payment_create" method="post">
  <input type="hidden" name="key" value="${key!}"/>
  Name <input name="payment.paymentName"/>
  BU <select name="payment.bussinessUnitId"><#list buList![] as b><option value="${b.id}">${b.name!}</option></#list></select>
  Currency <select name="payment.currency"><#list currencyList![] as c><option value="${c.code!}">${c.code!}</option></#list></select>
  Pay company <select name="payment.payCompanyName"><#list payCompanies![] as c><option>${c.name!}</option></#list></select>
  Sum <input name="payment.sumprice"/>
  <button type="submit">Submit</button>
</form>
</body>
</html>
