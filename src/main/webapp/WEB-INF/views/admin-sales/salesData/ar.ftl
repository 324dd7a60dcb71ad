<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>应收余额</title></head>
<body>
<h2>应收余额</h2>
<p><a href="/admin/salesData_dispatch">发货明细</a> | <a href="/admin/salesData_outStandingOrder">未交订单</a></p>
<table border="1">
  <tr><th>账套</th><th>客户编码</th><th>客户</th><th>业务员</th><th>币种</th><th>金额</th><th>余额</th><th></th></tr>
  <#list (pages.list)![] as a>
  <tr><td>${a.ledger!}</td><td>${a.custCode!}</td><td>${a.custName!}</td><td>${a.sales!}</td><td>${a.currency!}</td><td>${a.isum!}</td><td>${a.remainAmt!}</td>
    <td><a href="/admin/salesData_arList?ar.licensecode=${a.licensecode!}">明细</a></td></tr>
  </#list>
</table>
</body>
</html>
