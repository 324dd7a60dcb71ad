<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>上传出货查询</title></head>
<body>
<h2>上传出货查询</h2>
<p><a href="/admin/uploadOrder_sandiskIndex">SanDisk 订单上传</a></p>
<form action="/admin/uploadOrder_selectShipment" method="get">
  Material <input name="matnr" value="${matnr!}"> PO <input name="bstnk" value="${bstnk!}"> SO <input name="vbeln" value="${vbeln!}">
  <button type="submit">查询</button>
</form>
<table border="1">
  <tr><th>Material</th><th>PO</th><th>SO</th><th>日期</th></tr>
  <#list newShipmentList![] as s><tr><td>${s.matnr!}</td><td>${s.bstnk!}</td><td>${s.vbeln!}</td><td>${(s.maintDate?string('yyyy-MM-dd'))!}</td></tr></#list>
</table>
</body>
</html>
