<html><head><meta charset="UTF-8"><title>直采订单</title></head><body>
<form action="${base!}/admin/directPurchase_findOrder" method="get">公司 <input name="order.company"/> 型号 <input name="order.invCode"/> <button type="submit">查询</button></form>
<table><tr><th>公司</th><th>型号</th><th>时间</th></tr>
<#list (pages.list)![] as o><tr><td>${o.company!}</td><td>${o.invCode!}</td><td>${(o.createTime?string("yyyy-MM-dd HH:mm"))!}</td></tr></#list>
</table></body></html>
