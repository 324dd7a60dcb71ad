<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>销售报表明细</title></head>
<body>
<p><a href="/srm/salesReport_index">销售报表</a></p>
<table>
  <tr><th>ID</th><th>名称</th><th>类型</th><th>省份</th><th>联系人</th><th>登记时间</th><th>判定</th></tr>
  <#list suppliers![] as s>
  <tr><td>${s.id?c}</td><td>${s.name!}</td><td>${s.supplierType!}</td><td>${s.province!}</td><td>${s.contactName!}</td>
    <td>${(s.registTime?string('yyyy-MM-dd'))!}</td>
    <td><form action="/srm/salesReport_decision" method="post"><input type="hidden" name="supplier.id" value="${s.id?c}">
      <select name="supplier.finalState"><option value="1">有效</option><option value="2">有效(复核)</option><option value="0">无效</option><option value="-1">无效(复核)</option></select>
      <button type="submit">判定</button></form></td></tr>
  </#list>
</table>
</body>
</html>
