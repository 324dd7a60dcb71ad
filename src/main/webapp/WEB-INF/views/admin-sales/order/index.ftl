<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>订单列表</title></head>
<body>
<h2>订单列表</h2>
<form action="/admin/order_index" method="get">
  订单号 <input name="saleOrderNo" value="${saleOrderNo!}">
  客户 <input name="companyName" value="${companyName!}">
  商品番号 <input name="inventoryCode" value="${inventoryCode!}">
  作成日 <input name="invoiceDate" value="${(invoiceDate?string('yyyy-MM-dd'))!}"> - <input name="invoiceDateEnd" value="${(invoiceDateEnd?string('yyyy-MM-dd'))!}">
  <button type="submit">查询</button>
</form>
<table border="1">
  <tr><th>订单号</th><th>客户</th><th>币种</th><th>日期</th><th>数量</th><th>含税金额</th><th>全部</th><th></th></tr>
  <#list (pages.list)![] as o>
  <tr>
    <td><a href="/admin/order_show?id=${o.id?c}">${o.saleOrderNo!}</a></td>
    <td>${o.companyName!}</td><td>${o.currency!}</td><td>${(o.invoiceDate?string('yyyy-MM-dd'))!}</td>
    <td>${o.totalQuantity!}</td><td>${o.totalTaxSum!}</td><td>${o.all?string('Y','')}</td>
    <td><form action="/admin/order_update" method="post"><input type="hidden" name="id" value="${o.id?c}"><input name="remarks"><button type="submit">不通过</button></form></td>
  </tr>
  </#list>
</table>
<p>共 ${(pages.count)!0} 条, 第 ${(pages.pageNo)!1} 页
<#if (pages.pageNo!1) gt 1><a href="/admin/order_index?pageNo=${pages.pageNo - 1}&saleOrderNo=${saleOrderNo!}">上一页</a></#if>
<a href="/admin/order_index?pageNo=${(pages.pageNo!1) + 1}&saleOrderNo=${saleOrderNo!}">下一页</a></p>
</body>
</html>
