<html xmlns:x="urn:schemas-microsoft-com:office:excel">
<head><meta http-equiv="Content-Type" content="text/html; charset=utf-8"></head>
<body>
<table border="1">
  <tr><th>序列号</th><th>供应商</th><th>产品线</th><th>金额</th><th>币种</th><th>付款日期</th><th>账套</th><th>付款公司</th><th>BU</th><th>申请人</th></tr>
  <#list list![] as p>
  <tr><td>${p.seriesNum!}</td><td>${p.vendorName!}</td><td>${p.productLine!}</td><td>${p.sumprice!}</td><td>${p.currency!}</td>
      <td>${(p.paidTime?string("yyyy-MM-dd"))!}</td><td>${p.ledger!}</td><td>${p.paymentName!}</td><td>${p.bu!}</td><td>${p.createUser!}</td></tr>
  </#list>
</table>
</body>
</html>
