<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>客户订单</title></head>
<body>
<h2>客户订单</h2>
<form action="/admin/customerOrder_index" method="get">
  订单号 <input name="saleOrderNo" value="${saleOrderNo!}">
  客户 <input name="customerCode" value="${customerCode!}">
  日期 <input name="startTime"> - <input name="endTime"> 状态 <input name="status" value="${(status?c)!}">
  <button type="submit">查询</button>
</form>
<table border="1">
  <tr><th>订单号</th><th>客户</th><th>币种</th><th>日期</th><th>数量</th><th>含税金额</th><th>全部</th><th></th></tr>
  <#list (pages.list)![] as o>
  <tr>
    <td><a href="/admin/customerOrder_show?id=${o.id?c}">${o.saleOrderNo!}</a></td>
    <td>${o.companyName!}</td><td>${o.currency!}</td><td>${(o.invoiceDate?string('yyyy-MM-dd'))!}</td>
    <td>${o.totalQuantity!}</td><td>${o.totalTaxSum!}</td><td>${o.all?string('Y','')}</td>
    <td><form action="/admin/customerOrder_update" method="post"><input type="hidden" name="id" value="${o.id?c}"><input name="remarks"><button type="submit">不通过</button></form></td>
  </tr>
  </#list>
</table>
<p>共 ${(pages.count)!0} 条, 第 ${(pages.pageNo)!1} 页
<#if (pages.pageNo!1) gt 1><a href="/admin/customerOrder_index?pageNo=${pages.pageNo - 1}&saleOrderNo=${saleOrderNo!}">上一页</a></#if>
<a href="/admin/customerOrder_index?pageNo=${(pages.pageNo!1) + 1}&saleOrderNo=${saleOrderNo!}">下一页</a></p>
</body>
</html>
