<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>询价单详细</title></head>
<body>
<p><a href="/admin/inquiry_index">询价单列表</a></p>
<#if inquiry??>
<h2>询价单 ${inquiry.code!}</h2>
<p>客户 ${inquiry.companyName!} / 状态 ${(inquiry.status?c)!} / 创建 ${(inquiry.createTime?string('yyyy-MM-dd HH:mm'))!} / 备注 ${inquiry.remarks!}</p>
<table border="1">
  <tr><th>料号</th><th>品名</th><th>数量</th><th>交期</th></tr>
  <#list inquiry.TInquiryDetails![] as d>
  <tr><td>${d.inventoryCode!}</td><td>${(d.TInventory.cinvName)!}</td><td>${d.quantity!}</td><td>${(d.expectDate?string('yyyy-MM-dd'))!}</td></tr>
  </#list>
</table>
<p><a href="/admin/quotation_addFromInquiry?inquiryId=${inquiry.id?c}">报价</a></p>
<form action="/admin/inquiry_update" method="post">
  <input type="hidden" name="id" value="${inquiry.id?c}">
  状态 <select name="status"><option value="0">有效</option><option value="1">无效</option><option value="2">完成</option></select>
  备注 <input name="remarks"> <button type="submit">更新</button>
</form>
</#if>
</body>
</html>
