<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>销售报表</title></head>
<body>
<p><a href="/srm/supplier_index">供应商</a></p>
<h1>销售报表</h1>
<form action="/srm/salesReport_index" method="get">
  年 <input name="year" value="${(year?c)!}"> 月 <input name="month" value="${(month?c)!}">
  销售 <select name="salesName"><option value=""></option><#list salesNames![] as s><option value="${s.salesName!}" <#if (salesName!'') == (s.salesName!)>selected</#if>>${s.salesName!}</option></#list></select>
  <button type="submit">查询</button>
</form>
<table>
  <tr><th>销售</th><th>有效</th><th>无效</th><th>会员</th><th>删除</th></tr>
  <#list salesReport![] as r>
  <#assign q = "year=" + ((year?c)!'') + "&month=" + ((month?c)!'') + "&supplier.source=" + (r.salesName!)?url('UTF-8')>
  <tr><td>${r.salesName!}</td>
    <td><a href="/srm/salesReport_findSupplier?${q}&supplier.isVip=0&supplier.finalState=1">${(r.realSupplier?c)!0}</a></td>
    <td><a href="/srm/salesReport_findSupplier?${q}&supplier.isVip=0&supplier.finalState=0">${(r.invalidSupplier?c)!0}</a></td>
    <td><a href="/srm/salesReport_findSupplier?${q}&supplier.isVip=1">${(r.vipSupplier?c)!0}</a></td>
    <td><a href="/srm/salesReport_findSupplier?${q}&isDelete=1">${(r.deleteSupplier?c)!0}</a></td></tr>
  </#list>
</table>
</body>
</html>
