<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>New inquiry</title></head>
<body>
<#include "_nav.ftl">
<h1>New inquiry</h1>
<form method="post" action="/vip/inquiry_create">
  <label>Currency <select name="inquiry.TCurrency.id"><#list currencyList![] as c><option value="${(c.id?c)!}">${c.name!}</option></#list></select></label>
  <label>Shipping <select name="inquiry.TShippingType.id"><#list shippingTypeList![] as s><option value="${(s.id?c)!}">${s.name!}</option></#list></select></label>
  <label>Remarks <input name="inquiry.remarks" value="${(inquiry.remarks)!}"></label>
  <table border="1">
  <tr><th>Part No.</th><th>Quantity</th><th>Expected date</th></tr>
  <#assign rows = (inquiry.TInquiryDetails)![]>
  <#list 0..4 as n>
  <#assign d = (rows[n])!{}>
  <tr><td><input name="inquiryDetailList[${n}].inventoryCode" value="${d.inventoryCode!}"></td>
  <td><input name="inquiryDetailList[${n}].quantity" value="${d.quantity!}"></td>
  <td><input name="inquiryDetailList[${n}].expectDate" value="${(d.expectDate?string("yyyy-MM-dd"))!}"></td></tr>
  </#list>
  </table>
  <button type="submit">Send inquiry</button>
</form>
<h2>Read rows from an Excel file</h2>
<form method="post" action="/vip/inquiry_uploadInquiryHistorys" enctype="multipart/form-data">
  <input type="file" name="excel"> <button type="submit">Upload</button>
</form>
</body>
</html>
