<#-- the payment requests as a list to export (exportList) -->
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Payment list</title></head>
<body>
<table border="1">
  <tr><th>申请编号</th><th>BU</th><th>供应商</th><th>产品大类</th><th>付款金额</th><th>币种</th><th>创建时间</th><th>状态</th><th>签核人</th></tr>
  <#list (pages.list)![] as p>
  <tr><td>${p.seriesNum!}</td><td>${p.bussinessUnit!}</td><td>${p.vendorName!}</td><td><#list p.productLines![] as pl>${pl.productLine!} </#list></td>
      <td>${(p.sumprice?string("0.00"))!}</td><td>${p.currency!}</td><td>${(p.createTime?string("yyyy-MM-dd HH:mm"))!}</td>
      <td>${(p.currentStatus.notes)!}<#if (p.status!"") == "D">(已作废)</#if></td><td>${p.checkUsers!}</td></tr>
  </#list>
</table>
</body>
</html>
