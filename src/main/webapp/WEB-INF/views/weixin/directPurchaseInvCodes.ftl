<html><head><meta charset="UTF-8"><title>直采型号</title></head><body>
<form action="${base!}/admin/directPurchase_findInvCode" method="get">型号 <input name="invCode" value="${invCode!}"/> <button type="submit">查询</button></form>
<#if dpInvCode??><p>${dpInvCode.invCode!} ${dpInvCode.brand!} ${dpInvCode.price!} ${dpInvCode.currency!} ${dpInvCode.stock!}</p></#if>
<table><tr><th>型号</th><th>品牌</th><th>价格</th><th>库存</th><th></th></tr>
<#list (pages.list)![] as c>
<tr><td>${c.invCode!}</td><td>${c.brand!}</td><td>${c.price!} ${c.currency!}</td><td>${c.stock!}</td>
<td><a href="${base!}/admin/directPurchase_InvCodeDetail?id=${c.id}">详情</a> <a href="${base!}/admin/directPurchase_findOrder?order.invCode=${c.invCode?url('UTF-8')}">订单</a> <a href="${base!}/admin/directPurchase_InvCodeDelete?id=${c.id}">删除</a></td></tr>
</#list></table>
<a href="${base!}/admin/directPurchase_export?invCode=${invCode!}">导出</a>
<form action="${base!}/admin/directPurchase_upload" method="post" enctype="multipart/form-data"><input type="file" name="excel" onchange="this.form.fileName.value=this.value.replace(/^.*[\\\/]/, '')"/><input type="hidden" name="fileName"/><button type="submit">导入</button></form>
</body></html>
