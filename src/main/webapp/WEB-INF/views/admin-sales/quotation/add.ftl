<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>新建报价单</title></head>
<body>
<p><a href="/admin/quotation_index">报价单列表</a></p>
<h2>新建报价单<#if inquiry??> (询价单 ${inquiry.code!})</#if></h2>
<form action="/admin/quotation_create" method="post">
  <#list inquiryList![] as inq><input type="hidden" name="inquiryId" value="${inq.id?c}"></#list>
  客户 <input name="quotation.companyName" value="${(inquiry.companyName)!(quotation.companyName)!}">
  <#if (inquiry.TVipUser)??><input type="hidden" name="quotation.TVipUser.id" value="${inquiry.TVipUser.id?c}"></#if>
  币种 <select name="quotation.currency"><#list currencyList![] as c><option>${c.currencyName!}</option></#list></select>
  运输 <select name="quotation.shippingType"><#list shippingTypeList![] as s><option>${s.shippingName!}</option></#list></select>
  付款 <select name="quotation.payType"><#list payTypeList![] as p><option>${p.name!}</option></#list></select>
  有效期 <input name="quotation.validDate">
  <table border="1">
    <tr><th>料号</th><th>品名</th><th>数量</th><th>单价</th><th>交期(天)</th></tr>
    <#assign rows = (inquiry.TInquiryDetails)![]>
    <#list rows as d>
    <tr><td><input name="quotationDetailList[${d?index}].inventoryCode" value="${d.inventoryCode!}"></td>
      <td><input name="quotationDetailList[${d?index}].inventoryName" value="${(d.TInventory.cinvName)!}"></td>
      <td><input name="quotationDetailList[${d?index}].quantity" value="${d.quantity!}"></td>
      <td><input name="quotationDetailList[${d?index}].unitPrice"></td>
      <td><input name="quotationDetailList[${d?index}].dispatchDay"></td></tr>
    </#list>
    <#assign n = rows?size>
    <tr><td><input name="quotationDetailList[${n}].inventoryCode"></td><td><input name="quotationDetailList[${n}].inventoryName"></td>
      <td><input name="quotationDetailList[${n}].quantity"></td><td><input name="quotationDetailList[${n}].unitPrice"></td><td><input name="quotationDetailList[${n}].dispatchDay"></td></tr>
  </table>
  <button type="submit">保存</button>
</form>
</body>
</html>
