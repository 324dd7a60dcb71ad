<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>Customer</title></head>
<body>
<p><a href="/crm/customer_index">Customers</a> - <a href="/crm/contact_addIndex?contact.cid=${customer.id?c}">New contact</a> - <a href="/crm/project_addIndex?customer.id=${customer.id?c}">New project</a> - <a href="/crm/visitReport_addIndex?visitReport.cid=${customer.id?c}">New visit report</a></p>
<h1>${customer.chName!} ${customer.enName!}</h1>
<p>Followers: <#list (customer.followSales)![] as u>${u.name!} </#list></p>
<p>Products: <#list customer.products as p>${p.productName!} </#list></p>
<p>Business chances: <#list (customer.businessChances)![] as b>${b.chanceName!} </#list></p>
<p>Contacts: ${(customer.contactCount)!0}<#if (customer.contact)??> (newest: <a href="/crm/contact_show?contact.id=${customer.contact.id?c}">${customer.contact.chName!}</a>)</#if>;
   visit reports: ${(customer.visitReportCount)!0}; IoT projects: ${(customer.iotCount)!0}</p>
<form action="/crm/customer_update" method="post">
  <input type="hidden" name="customer.id" value="${customer.id?c}">
  <p>Chinese name <input name="customer.chName" value="${customer.chName!}"> English name <input name="customer.enName" value="${customer.enName!}"></p>
  <p>Nature <input name="customer.nature" value="${customer.nature!}"> Type <input name="customer.type" value="${customer.type!}"></p>
  <p>Province <select name="customer.province"><#list provinces as p><option value="${p.id?c}, ${p.name!}" <#if p.name! == customer.province!>selected</#if>>${p.name!}</option></#list></select>
     City <select name="customer.regional"><#list citys as c><option <#if c.name! == customer.regional!>selected</#if>>${c.name!}</option></#list></select>
     Address <input name="customer.address" value="${customer.address!}"></p>
  <input type="hidden" name="customer.financing" value="${(customer.financing!false)?c}">
  <button type="submit">Save</button>
</form>
</body></html>
