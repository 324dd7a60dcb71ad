<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>New order</title></head>
<body>
<#include "_nav.ftl">
<h1>New order<#if quotation??> from quotation ${quotation.code!}</#if></h1>
<form method="post" action="/vip/order_create">
  <#if quotation??><input type="hidden" name="order.TQuotation.id" value="${quotation.id?c}"></#if>
  <label>Your PO No. <input name="order.saleOrderNo"></label>
  <label>Currency <input name="order.currency" value="${(quotation.currency)!}"></label>
  <label>Shipping <input name="order.shippingType" value="${(quotation.shippingType)!}"></label>
  <label>Payment <input name="order.payType" value="${(quotation.payType)!}"></label>
  <label>Remarks <input name="order.remarks"></label>
  <table border="1">
  <tr><th>Part No.</th><th>Name</th><th>Quantity</th><th>Unit price</th><th>Unit price incl. tax</th><th>Expected</th></tr>
  <#assign n = 0>
  <#list (quotation.TQuotationDetails)![] as d>
  <tr><td><input name="orderDetailList[${n}].partNo" value="${d.inventoryCode!}"></td>
  <td><input name="orderDetailList[${n}].partName" value="${d.inventoryName!}"></td>
  <td><input name="orderDetailList[${n}].quantity" value="${d.quantity!}"></td>
  <td><input name="orderDetailList[${n}].unitPrice" value="${d.unitPrice!}"></td>
  <td><input name="orderDetailList[${n}].taxUnitPrice" value="${d.unitPrice!}"></td>
  <td><input name="orderDetailList[${n}].expectDate" value="${(d.expectDate?string("yyyy-MM-dd"))!}"></td></tr>
  <#assign n = n + 1>
  </#list>
  </table>
  <button type="submit">Place order</button>
</form>
</body>
</html>
