<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Price list</title></head>
<body>
<p><a href="/approval/salesInquiry_index">Inquiries</a></p>
<#if msg??><p>${msg}</p></#if>
<form action="/approval/salesInquiry_priceList" method="post">Inventory <input name="inventoryCode" value="${inventoryCode!}"> <input type="submit" value="Search"></form>
<form action="/approval/salesInquiry_uploadPriceList" method="post" enctype="multipart/form-data">Excel (厂商型号, 产品描述, 币种, 单价, 厂商名称) <input type="file" name="excel"> <input type="submit" value="Upload"></form>
<h1>Price list (${(pages.count)!0})</h1>
<table>
  <tr><th>Inventory</th><th>Name</th><th>Currency</th><th>Unit price</th><th>Supplier</th><th></th></tr>
  <#list (pages.list)![] as p>
  <tr><form action="/approval/salesInquiry_updatePriceList" method="post"><input type="hidden" name="priceList.id" value="${p.id}">
    <td><input name="priceList.inventoryCode" value="${p.inventoryCode!}"></td><td><input name="priceList.inventoryName" value="${p.inventoryName!}"></td>
    <td><input name="priceList.currency" value="${p.currency!}"></td><td><input name="priceList.unitPrice" value="${p.unitPrice!}"></td>
    <td><input name="priceList.supplierName" value="${p.supplierName!}"></td>
    <td><input type="submit" value="Save"> <a href="/approval/salesInquiry_deletePriceList?priceList.id=${p.id}">Delete</a></td></form></tr>
  </#list>
</table>
</body>
</html>
