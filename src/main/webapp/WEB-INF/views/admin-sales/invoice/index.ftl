<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>发货单(发票)列表</title></head>
<body>
<h2>发货单(发票)列表</h2>
<form action="/admin/invoice_index" method="get">
  客户 <input name="customerCode" value="${customerCode!}">
  发货单号 <input name="dispatchNumber" value="${dispatchNumber!}">
  料号 <input name="inventoryCode" value="${inventoryCode!}">
  日期 <input name="dispatchDate" value="${(dispatchDate?string('yyyy-MM-dd'))!}"> - <input name="dispatchDateEnd" value="${(dispatchDateEnd?string('yyyy-MM-dd'))!}">
  <button type="submit">查询</button>
</form>
<table border="1">
  <tr><th>发货单号</th><th>日期</th><th>客户</th><th>币种</th><th>数量</th><th>金额</th><th>全部</th></tr>
  <#list (pages.list)![] as d>
  <tr><td><a href="/admin/invoice_show?id=${d.id?c}">${d.dispatchNumber!}</a></td><td>${(d.dispatchDate?string('yyyy-MM-dd'))!}</td>
    <td>${(d.TCustomer.fullName)!}</td><td>${(d.TCurrency.currencyName)!}</td><td>${d.quantity!}</td><td>${d.sum!}</td><td>${d.all?string('Y','')}</td></tr>
  </#list>
</table>
<p>共 ${(pages.count)!0} 条, 第 ${(pages.pageNo)!1} 页 <a href="/admin/invoice_index?pageNo=${(pages.pageNo!1) + 1}&customerCode=${customerCode!}">下一页</a></p>
</body>
</html>
