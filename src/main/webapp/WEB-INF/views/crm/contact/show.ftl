<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>Contact</title></head>
<body>
<p><a href="/crm/contact_index">Contacts</a><#if (contact.cid)??> - <a href="/crm/customer_show?customer.id=${contact.cid?c}">${contact.customerName!}</a></#if></p>
<h1>${contact.chName!} ${contact.enName!}</h1>
<form action="/crm/contact_update" method="post">
  <input type="hidden" name="contact.id" value="${contact.id?c}">
  <input type="hidden" name="contact.cid" value="${(contact.cid?c)!}">
  <p>Name <input name="contact.chName" value="${contact.chName!}"> English name <input name="contact.enName" value="${contact.enName!}"> Sex <input name="contact.sex" value="${contact.sex!}"></p>
  <p>Mobile <input name="contact.phone" value="${contact.phone!}"> Tel <input name="contact.tel" value="${contact.tel!}"> E-mail <input name="contact.email" value="${contact.email!}"></p>
  <p>Department <input name="contact.org" value="${contact.org!}"> Position <input name="contact.position" value="${contact.position!}"></p>
  <button type="submit">Save</button>
</form>
<h2>Short messages (${(pages.count)!0})</h2>
<ul><#list (pages.list)![] as m><li>${(m.createTime?datetime)!} ${m.userName!}: ${m.content!}</li></#list></ul>
<form action="/crm/contact_sendShortMes" method="post">
  <input type="hidden" name="shortMeses[0].conid" value="${contact.id?c}">
  <input type="hidden" name="shortMeses[0].conName" value="${contact.chName!}">
  <input type="hidden" name="shortMeses[0].phoneNum" value="${contact.phone!}">
  <textarea name="content"></textarea> <button type="submit">Send SMS</button>
</form>
</body></html>
