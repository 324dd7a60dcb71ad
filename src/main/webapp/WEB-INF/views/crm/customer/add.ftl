<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>New customer</title></head>
<body>
<p><a href="/crm/customer_index">Customers</a></p>
<h1>New customer</h1>
<form action="/crm/customer_save" method="post">
  <#if (iot.id)??><input type="hidden" name="iot.id" value="${iot.id?c}"></#if>
  <p>Chinese name <input name="customer.chName"> English name <input name="customer.enName"> Short name <input name="customer.shortName"></p>
  <p>Nature <input name="customer.nature"> Type <input name="customer.type"> Classify <input name="customer.classify"> Field <input name="customer.field"></p>
  <p>Province <select name="customer.province"><#list provinces as p><option value="${p.id?c}, ${p.name!}">${p.name!}</option></#list></select>
     City <input name="customer.regional"> Address <input name="customer.address"> Website <input name="customer.website"></p>
  <p>Description <textarea name="customer.discription"></textarea></p>
  <p>Product <input name="customer.product[0].productName"> Business chance <input name="customer.businessChances[0].chanceName"></p>
  <h2>Contact</h2>
  <p>Name <input name="contact.chName"> E-mail <input name="contact.email"> Mobile <input name="contact.phone"> Position <input name="contact.position"></p>
  <button type="submit">Save</button>
</form>
</body></html>
