<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>发货明细</title></head>
<body>
<h2>发货明细</h2>
<p><a href="/admin/salesData_outStandingOrder">未交订单</a> | <a href="/admin/salesData_ar">应收余额</a></p>
<form action="/admin/salesData_dispatch" method="get">
  发货单 <input name="dispatch.dlCode" value="${(dispatch.dlCode)!}"> 客户 <input name="dispatch.custName" value="${(dispatch.custName)!}">
  料号 <input name="dispatch.partNo" value="${(dispatch.partNo)!}"> 日期 <input name="dispatch.dateFrom" value="${(dispatch.dateFrom)!}"> - <input name="dispatch.dateTo" value="${(dispatch.dateTo)!}">
  <button type="submit">查询</button> <a href="/admin/salesData_exportDispatch">导出</a>
</form>
<table border="1">
  <tr><th>账套</th><th>日期</th><th>发货单</th><th>订单</th><th>客户</th><th>业务员</th><th>料号</th><th>品名</th><th>数量</th><th>币种</th><th>单价</th><th>价税合计</th><th>RMB</th><th>USD</th></tr>
  <#list (pages.list)![] as d>
  <tr><td>${d.ledger!}</td><td>${d.ddate!}</td><td>${d.dlCode!}</td><td>${d.soCode!}</td><td>${d.custName!}</td><td>${d.sales!}</td><td>${d.partNo!}</td><td>${d.partName!}</td>
    <td>${d.qty!}</td><td>${d.currency!}</td><td>${d.unitPrice!}</td><td>${d.taxAmount!}</td><td>${d.rmb!}</td><td>${d.usd!}</td></tr>
  </#list>
</table>
<p>共 ${(pages.count)!0} 条 <a href="/admin/salesData_dispatch?pageNo=${(pages.pageNo!1) + 1}">下一页</a></p>
</body>
</html>
