<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>报价单详情</title></head>
<body>
<p><a href="/admin/quotation_index">报价单列表</a></p>
<#if quotation?? && quotation.id??>
<h2>报价单 ${quotation.code!}</h2>
<p>客户 ${quotation.companyName!} / 币种 ${quotation.currency!} / 运输 ${quotation.shippingType!} / 付款 ${quotation.payType!}
 / 有效期 ${(quotation.validDate?string('yyyy-MM-dd'))!} / 状态 ${(quotation.status?c)!} / 备注 ${quotation.remarks!}</p>
<table border="1">
  <tr><th>行</th><th>料号</th><th>品名</th><th>数量</th><th>单价</th><th>交期(天)</th></tr>
  <#list quotation.TQuotationDetails![] as d>
  <tr><td>${d.rowNo!}</td><td>${d.inventoryCode!}</td><td>${d.inventoryName!}</td><td>${d.quantity!}</td><td>${d.unitPrice!}</td><td>${d.dispatchDay!}</td></tr>
  </#list>
</table>
<p><a href="/admin/quotation_add?id=${quotation.id?c}">复制为新报价单</a></p>
<#else>
<p>报价单不存在。</p>
</#if>
</body>
</html>
