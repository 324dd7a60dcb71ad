<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>New inquiry</title></head>
<body>
<p><a href="/approval/salesInquiry_index">Inquiries</a> - <a href="/approval/salesInquiry_priceList">Price list</a></p>
<h1>New inquiry</h1>
<form action="/approval/salesInquiry_create" method="post">
  <p>Customer id <input name="salesInquiry.customerId"> name <input name="salesInquiry.customerName"></p>
  <p>Currency <select name="salesInquiry.currencyId"><#list currencyList![] as c><option value="${c.id}">${c.currencyName!}</option></#list></select>
     Shipping <select name="salesInquiry.shippingTypeId"><#list shippingTypeList![] as t><option value="${t.id}">${t.shippingName!}</option></#list></select></p>
  <p>Remarks <input name="salesInquiry.remarks"></p>
  <table>
    <tr><th>#</th><th>Inventory</th><th>Inventory class id</th></tr>
    <#list 0..2 as i><tr><td>${i + 1}</td><td><input name="salesInquiryDetails[${i}].inventoryCode"></td><td><input name="salesInquiryDetails[${i}].inventoryClassId"></td></tr></#list>
  </table>
  <input type="submit" value="Send the inquiry">
</form>
</body>
</html>
