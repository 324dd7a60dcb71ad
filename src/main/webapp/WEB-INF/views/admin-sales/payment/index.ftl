<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>收款记录</title></head>
<body>
<h2>收款记录</h2>
<form action="/admin/payment_index" method="get">
  客户 <input name="customerName" value="${customerName!}">
  日期 <input name="dvouchDate" value="${(dvouchDate?string('yyyy-MM-dd'))!}"> - <input name="dvouchDateEnd" value="${(dvouchDateEnd?string('yyyy-MM-dd'))!}">
  <button type="submit">查询</button>
</form>
<table border="1">
  <tr><th>日期</th><th>客户</th><th>单据类型</th><th>单号</th><th>发货单</th><th>币种</th><th>金额</th><th>结算方式</th><th>备注</th><th></th></tr>
  <#list (pages.list)![] as p>
  <tr><td>${(p.vouchDate?string('yyyy-MM-dd'))!}</td><td>${(p.TCustomer.fullName)!}</td><td>${p.coVouchType!}</td><td>${p.coVouchNo!}</td><td>${p.dispatchNo!}</td>
    <td>${(p.TCurrency.currencyName)!}</td><td>${p.amountF!}</td><td>${p.approachType!}</td><td>${p.remarks!}</td>
    <td><#if (p.TCustomer.id)??><a href="/admin/payment_unPaymentIndex?customerId=${p.TCustomer.id?c}">未付款发货</a></#if></td></tr>
  </#list>
</table>
<p>共 ${(pages.count)!0} 条, 第 ${(pages.pageNo)!1} 页 <a href="/admin/payment_index?pageNo=${(pages.pageNo!1) + 1}">下一页</a></p>
</body>
</html>
