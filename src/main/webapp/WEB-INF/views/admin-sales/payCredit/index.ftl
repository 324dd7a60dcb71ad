<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>客户账期</title></head>
<body>
<h2>客户账期</h2>
<form action="/admin/payCredit_index" method="get">
  客户名称 <input name="customerName" value="${customerName!}"> 客户编码 <input name="customerCode" value="${customerCode!}">
  <button type="submit">查询</button>
</form>
<table border="1">
  <tr><th>编码</th><th>全称</th><th>简称</th><th>账套 / 付款条件</th></tr>
  <#list (pages.list)![] as c>
  <tr><td>${c.customerCode!}</td><td>${c.fullName!}</td><td>${c.shortName!}</td>
    <td><#list c.TCustomerLedgers![] as l>${l.ledger!} ${(l.TPayCondition.name)!} </#list></td></tr>
  </#list>
</table>
<p>共 ${(pages.count)!0} 条, 第 ${(pages.pageNo)!1} 页 <a href="/admin/payCredit_index?pageNo=${(pages.pageNo!1) + 1}">下一页</a></p>
</body>
</html>
