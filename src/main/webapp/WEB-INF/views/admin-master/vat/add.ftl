<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>新增增值税发票</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/admin/vat_index">VAT invoices</a></p>
<h1>New VAT invoice</h1>
<form action="/admin/vat_create" method="post">
  <p>Invoice no. <input name="vat.invoiceNo"> Date <input name="vat.invoiceDate" placeholder="yyyy-MM-dd">
  Customer id <input name="vat.customerId">
  Supplier <select name="vat.TSupplierInfo.id"><#list supplierList![] as s><option value="${s.id?c}">${s.fullName!}</option></#list></select></p>
  <p>Remark <input name="vat.remark"></p>
  <table border="1">
    <tr><th>Name</th><th>Model</th><th>Unit</th><th>Quantity</th><th>Unit price</th><th>Tax rate %</th></tr>
    <#list 0..2 as i>
    <tr><td><input name="vatDetails[${i}].name"></td><td><input name="vatDetails[${i}].model"></td><td><input name="vatDetails[${i}].unit"></td>
      <td><input name="vatDetails[${i}].quantity"></td><td><input name="vatDetails[${i}].unitPrice"></td><td><input name="vatDetails[${i}].taxRate" value="13"></td></tr>
    </#list>
  </table>
  <button type="submit">Save</button>
</form>
</body>
</html>
