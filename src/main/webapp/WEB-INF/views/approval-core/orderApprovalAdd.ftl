<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Order approval</title></head>
<body>
<p><a href="/approval/orderApproval_index">Order approvals</a></p>
<#assign editing = (orderApproval.id)??>
<h1><#if editing>Edit order ${orderApproval.id}<#else>New order</#if></h1>
<form method="post" action="/approval/orderApproval_<#if editing>update<#else>create</#if>">
  <#if editing><input type="hidden" name="orderApproval.id" value="${orderApproval.id}"></#if>
  <p>Business unit <select name="orderApproval.buId"><#list buList![] as bu><option value="${bu.id}"<#if (orderApproval.buId)?? && orderApproval.buId == bu.id> selected</#if>>${bu.name!}</option></#list></select></p>
  <p>Sale type <select><#list saleTypeList![] as t><option>${t.name!}</option></#list></select>
     Shipping <select><#list shippingTypeList![] as t><option>${t.name!}</option></#list></select>
     Currency <select><#list currencyList![] as t><option>${t.name!}</option></#list></select>
     Pay type <select><#list payTypeList![] as t><option>${t.name!}</option></#list></select></p>
  <table>
    <tr><th>Row</th><th>Inventory</th><th>Name</th><th>Product line</th><th>Quantity</th><th>Unit price</th></tr>
    <#assign lines = (orderApproval.orderApprovalDetails)![]>
    <#list lines as d>
    <tr><td><input type="hidden" name="orderApprovalDetailList[${d_index}].id" value="${d.id}"><input name="orderApprovalDetailList[${d_index}].rowNo" value="${d.rowNo!}"></td>
      <td><input name="orderApprovalDetailList[${d_index}].inventoryCode" value="${d.inventoryCode!}"></td>
      <td><input name="orderApprovalDetailList[${d_index}].inventoryName" value="${d.inventoryName!}"></td>
      <td><input name="orderApprovalDetailList[${d_index}].productLineId" value="${d.productLineId!}"></td>
      <td><input name="orderApprovalDetailList[${d_index}].quantity" value="${d.quantity!}"></td>
      <td><input name="orderApprovalDetailList[${d_index}].unitPrice" value="${d.unitPrice!}"></td></tr>
    </#list>
    <#assign n = lines?size>
    <tr><td><input name="orderApprovalDetailList[${n}].rowNo" value="${n + 1}"></td>
      <td><input name="orderApprovalDetailList[${n}].inventoryCode"></td>
      <td><input name="orderApprovalDetailList[${n}].inventoryName"></td>
      <td><input name="orderApprovalDetailList[${n}].productLineId"></td>
      <td><input name="orderApprovalDetailList[${n}].quantity"></td>
      <td><input name="orderApprovalDetailList[${n}].unitPrice"></td></tr>
  </table>
  <button type="submit">Save</button>
</form>
<#if editing>
<h2>Flow</h2>
<ol><#list approvalStatusList![] as s><li>${s.notes!}</li></#list></ol>
</#if>
</body>
</html>
