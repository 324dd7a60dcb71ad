<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>上传订单查询</title></head>
<body>
<h2>上传订单查询</h2>
<p><a href="/admin/uploadOrder_sandiskIndex">SanDisk 订单上传</a></p>
<form action="/admin/uploadOrder_selectOrder" method="get">
  <input type="hidden" name="fileId" value="${(fileId?c)!}">
  Material <input name="matnr" value="${matnr!}"> PO <input name="bstnk" value="${bstnk!}"> SO <input name="vbeln" value="${vbeln!}">
  <button type="submit">查询</button>
</form>
<table border="1">
  <tr><th>Material</th><th>PO</th><th>SO</th><th>Open Qty</th><th>Price</th><th>Currency</th><th>Ship Qty</th><th>Status</th><th>Date</th><th>Amount</th></tr>
  <#list orderList![] as o><tr><td>${o.matnr!}</td><td>${o.bstnk!}</td><td>${o.vbeln!}</td><td>${o.opqty!}</td><td>${o.netpr!}</td><td>${o.currency!}</td><td>${o.shqty!}</td><td>${o.sstat!}</td><td>${o.ddat!}</td><td>${o.amount!}</td></tr></#list>
</table>
</body>
</html>
