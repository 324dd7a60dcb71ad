<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>ERP发货明细</title></head>
<body>
<h2>ERP发货明细</h2>
<form action="/admin/dispatch_index" method="get">
  日期 <input name="erpDispatch.startDate" value="${(erpDispatch.startDate?string('yyyy-MM-dd'))!}"> - <input name="erpDispatch.endDate" value="${(erpDispatch.endDate?string('yyyy-MM-dd'))!}">
  <button type="submit">查询</button>
</form>
<p>客户数 ${customerCount!0} / 人民币合计 ${(erpDispatchUtil.natMoneyRmbSum)!0} / 美元合计 ${(erpDispatchUtil.natMoneyUsdSum)!0}</p>
<table border="1">
  <tr><th>账套</th><th>发货单号</th><th>日期</th><th>销售订单</th><th>币种</th><th>客户</th><th>业务员</th><th>料号</th><th>类别</th><th>品名</th><th>数量</th><th>单价</th><th>金额</th><th>本币价税合计</th></tr>
  <#list (pages.list)![] as d>
  <tr><td>${d.u8ledger!}</td><td>${d.dispatchCode!}</td><td>${(d.dispatchDate?string('yyyy-MM-dd'))!}</td><td>${d.salesOrderCode!}</td><td>${d.exchName!}</td>
    <td>${d.cusAbbName!}</td><td>${d.personName!}</td><td>${d.invCode!}</td><td>${d.invCName!}</td><td>${d.invName!}</td>
    <td>${d.qty!}</td><td>${d.unitPrice!}</td><td>${d.money!}</td><td>${d.natSum!}</td></tr>
  </#list>
</table>
<p>共 ${(pages.count)!0} 条, 第 ${(pages.pageNo)!1} 页 <a href="/admin/dispatch_index?pageNo=${(pages.pageNo!1) + 1}">下一页</a></p>
</body>
</html>
