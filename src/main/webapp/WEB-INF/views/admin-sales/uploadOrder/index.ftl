<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>SanDisk 订单上传</title></head>
<body>
<h2>SanDisk 订单上传</h2>
<p><a href="/admin/uploadOrder_selectOrder">订单查询</a> | <a href="/admin/uploadOrder_selectShipment">出货查询</a></p>
<#if uploadTag??><p>上传结果: ${uploadTag}</p></#if>
<form action="/admin/uploadOrder_uploadFile" method="post" enctype="multipart/form-data">
  <input type="hidden" name="vendorTag" value="${vendorTag!'SANDISK'}">
  <input type="file" name="file"> 文件名 <input name="fileName"> <button type="submit">上传</button>
</form>
<#if fileId??>
<p>文件 ${fileId?c} <form action="/admin/uploadOrder_cancel" method="post"><input type="hidden" name="fileId" value="${fileId?c}"><button type="submit">取消此文件</button></form></p>
</#if>
<h3>新订单</h3>
<table border="1">
  <tr><th>Material</th><th>PO</th><th>SO</th><th>Open Qty</th><th>Currency</th><th>Amount</th></tr>
  <#list newOrderList![] as o><tr><td>${o.matnr!}</td><td>${o.bstnk!}</td><td>${o.vbeln!}</td><td>${o.opqty!}</td><td>${o.currency!}</td><td>${o.amount!}</td></tr></#list>
</table>
<h3>新出货</h3>
<table border="1">
  <tr><th>Material</th><th>PO</th><th>SO</th><th>日期</th></tr>
  <#list newShipmentList![] as s><tr><td>${s.matnr!}</td><td>${s.bstnk!}</td><td>${s.vbeln!}</td><td>${(s.maintDate?string('yyyy-MM-dd'))!}</td></tr></#list>
</table>
</body>
</html>
