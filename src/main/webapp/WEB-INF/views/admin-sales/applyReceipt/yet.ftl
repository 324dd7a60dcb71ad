<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>已提交开收据申请</title></head>
<body>
<h2>已提交开收据申请</h2>
<p><a href="/admin/applyReceipt_index">待开收据申请</a></p>
<form action="/admin/applyReceipt_yet" method="get">
  客户 <input name="customerName" value="${customerName!}"> 出库单号 <input name="dispatchNo" value="${dispatchNo!}"> 申请人 <input name="maker" value="${maker!}">
  状态 <select name="status"><option value="1">全部</option><option value="2">已开收据</option><option value="3">未开收据</option></select>
  <button type="submit">查询</button> <a href="/admin/applyReceipt_downloadYet?ledger=${ledger!}">下载</a>
</form>
<form action="/admin/applyReceipt_moveWait" method="post">
<table border="1">
  <tr><th></th><th>流水号</th><th>申请时间</th><th>申请人</th><th>客户</th><th>开收据</th><th></th></tr>
  <#list (pages.list)![] as a>
  <tr><td><input type="checkbox" name="serials" value="${a.serial!}"></td><td><a href="/admin/applyReceipt_findARForSerial?serial=${a.serial!}">${a.serial!}</a></td>
    <td>${(a.applyDate?string('yyyy-MM-dd HH:mm'))!}</td><td>${a.proposer!}</td><td>${a.erpCustomerName!}</td><td>${(a.receipt?c)!}</td>
    <td><a href="/admin/applyReceipt_export?serial=${a.serial!}">收据</a> <a href="/admin/applyReceipt_export?serial=${a.serial!}&innerTag=soa">对账单</a> <form action="/admin/applyReceipt_update" method="post"><input type="hidden" name="serial" value="${a.serial!}">单据号 <input name="billsnumber" value="${a.billsnumber!}"><button type="submit">保存</button></form></td></tr>
  </#list>
</table>
<button type="submit">转待开收据</button>
</form>
<p>共 ${(pages.count)!0} 条, 第 ${(pages.pageNo)!1} 页 <a href="/admin/applyReceipt_yet?ledger=${ledger!}&pageNo=${(pages.pageNo!1) + 1}">下一页</a></p>
</body>
</html>
