<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>应收明细</title></head>
<body>
<h2>应收明细</h2>
<p><a href="/admin/salesData_ar">应收余额</a> | <a href="/admin/salesData_exportArList?ar.licensecode=${(ar.licensecode)!}">导出</a></p>
<table border="1">
  <tr><th>账套</th><th>单据</th><th>日期</th><th>发货单</th><th>客户</th><th>业务员</th><th>币种</th><th>金额</th><th>余额</th><th>到期日</th></tr>
  <#list (pages.list)![] as a>
  <tr><td>${a.ledger!}</td><td>${a.docNo!}</td><td>${a.ddate!}</td><td>${a.dlCode!}</td><td>${a.custName!}</td><td>${a.sales!}</td><td>${a.currency!}</td><td>${a.isum!}</td><td>${a.remainAmt!}</td><td>${a.dueDate!}</td></tr>
  </#list>
</table>
</body>
</html>
