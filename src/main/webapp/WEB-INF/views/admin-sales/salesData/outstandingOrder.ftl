<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>未交订单</title></head>
<body>
<h2>未交订单</h2>
<p><a href="/admin/salesData_dispatch">发货明细</a> | <a href="/admin/salesData_ar">应收余额</a></p>
<form action="/admin/salesData_outStandingOrder" method="get">
  客户编码 <input name="order.custCode" value="${(order.custCode)!}"> 客户 <input name="order.custName" value="${(order.custName)!}">
  料号 <input name="order.partNo" value="${(order.partNo)!}"> 日期 <input name="order.dateFrom" value="${(order.dateFrom)!}"> - <input name="order.dateTo" value="${(order.dateTo)!}">
  <button type="submit">查询</button> <a href="/admin/salesData_exportOutStandingOrder">导出</a>
</form>
<table border="1">
  <tr><th>账套</th><th>订单</th><th>日期</th><th>客户</th><th>业务员</th><th>料号</th><th>品名</th><th>订货</th><th>已发</th><th>未发</th><th>币种</th><th>含税单价</th><th>未发金额</th><th>预发货日</th></tr>
  <#list (pages.list)![] as o>
  <tr><td>${o.ledger!}</td><td>${o.soCode!}</td><td>${o.ddate!}</td><td>${o.custName!}</td><td>${o.sales!}</td><td>${o.partNo!}</td><td>${o.partName!}</td>
    <td>${o.orderQty!}</td><td>${o.shippedQty!}</td><td>${o.balanceQty!}</td><td>${o.currency!}</td><td>${o.taxUnitPrice!}</td><td>${o.taxAmount!}</td><td>${o.dpdate!}</td></tr>
  </#list>
</table>
<p>共 ${(pages.count)!0} 条 <a href="/admin/salesData_outStandingOrder?pageNo=${(pages.pageNo!1) + 1}">下一页</a></p>
</body>
</html>
