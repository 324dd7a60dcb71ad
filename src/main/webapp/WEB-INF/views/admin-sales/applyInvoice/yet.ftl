<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>已提交开票申请</title></head>
<body>
<h2>已提交开票申请</h2>
<p><a href="/admin/applyInvoice_index">待开票申请</a></p>
<form action="/admin/applyInvoice_yet" method="get">
  账套 <select name="ledger"><#list ledgerUnit![] as l><option value="${l.ledger!}"<#if l.ledger! == ledger!> selected</#if>>${l.ledger!} ${l.unit!}</option></#list></select>
  客户 <input name="customerName" value="${customerName!}"> 出库单号 <input name="dispatchNo" value="${dispatchNo!}"> 申请人 <input name="maker" value="${maker!}">
  状态 <select name="status"><option value="1">全部</option><option value="2">已开票</option><option value="3">未开票</option></select>
  <button type="submit">查询</button> <a href="/admin/applyInvoice_downloadYet?ledger=${ledger!}">下载</a>
</form>
<form action="/admin/applyInvoice_moveWait" method="post">
<table border="1">
  <tr><th></th><th>流水号</th><th>申请时间</th><th>申请人</th><th>客户</th><th>开票</th><th></th></tr>
  <#list (pages.list)![] as a>
  <tr><td><input type="checkbox" name="serials" value="${a.serial!}"></td><td><a href="/admin/applyInvoice_findAIForSerial?serial=${a.serial!}">${a.serial!}</a></td>
    <td>${(a.applyDate?string('yyyy-MM-dd HH:mm'))!}</td><td>${a.proposer!}</td><td>${a.erpCustomerName!}</td><td>${(a.invoice?c)!}</td>
    <td><a href="/admin/applyInvoice_export?serial=${a.serial!}">发票</a> <a href="/admin/applyInvoice_export?serial=${a.serial!}&innerTag=soa">对账单</a> <a href="/admin/applyInvoice_export?serial=${a.serial!}&innerTag=as">销货单</a></td></tr>
  </#list>
</table>
<button type="submit">转待开票</button>
</form>
<p>共 ${(pages.count)!0} 条, 第 ${(pages.pageNo)!1} 页 <a href="/admin/applyInvoice_yet?ledger=${ledger!}&pageNo=${(pages.pageNo!1) + 1}">下一页</a></p>
</body>
</html>
