<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>待开票申请</title></head>
<body>
<h2>待开票申请</h2>
<p><a href="/admin/applyInvoice_yet">已提交申请</a></p>
<form action="/admin/applyInvoice_index" method="get">
  账套 <select name="ledger"><#list ledgerUnit![] as l><option value="${l.ledger!}"<#if l.ledger! == ledger!> selected</#if>>${l.ledger!} ${l.unit!}</option></#list></select>
  客户 <input name="customerName" value="${customerName!}"> 出库单号 <input name="dispatchNo" value="${dispatchNo!}">
  制单人 <input name="maker" value="${maker!}"> 业务员 <input name="personName" value="${personName!}">
  <button type="submit">查询</button> <a href="/admin/applyInvoice_downloadApply?ledger=${ledger!}">下载</a>
</form>
<form action="/admin/applyInvoice_apply" method="post">
  <input type="hidden" name="unit" value="${unit!}">
  <table border="1">
    <tr><th></th><th>出库单号</th><th>日期</th><th>客户</th><th>料号</th><th>品名</th><th>数量</th><th>含税单价</th><th>价税合计</th><th>开票数量</th></tr>
    <#list (pages.list)![] as a>
    <tr><td><input type="checkbox" name="applyInvoiceList[${a?index}].id" value="${a.id?c}"></td><td>${a.dispatchNumber!}</td><td>${(a.dispatchDate?string('yyyy-MM-dd'))!}</td>
      <td>${a.erpCustomerName!}</td><td>${a.inventoryCode!}</td><td>${a.inventoryName!}</td><td>${a.quantity!}</td><td>${a.taxUnitPrice!}</td><td>${a.taxSum!}</td>
      <td><input name="applyInvoiceList[${a?index}].quantity" value="${a.quantity!}"></td></tr>
    </#list>
  </table>
  <select name="innerTag"><option value="inv">发票申请</option><option value="soa">对账单申请</option></select>
  <button type="submit">申请</button>
</form>
<p>共 ${(pages.count)!0} 条, 第 ${(pages.pageNo)!1} 页 <a href="/admin/applyInvoice_index?ledger=${ledger!}&pageNo=${(pages.pageNo!1) + 1}">下一页</a></p>
</body>
</html>
