<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>New contact</title></head>
<body>
<p><a href="/crm/contact_index">Contacts</a></p>
<h1>New contact</h1>
<form action="/crm/contact_save" method="post">
  <p>Customer id <input name="contact.cid" value="${(contact.cid?c)!}"></p>
  <p>Name <input name="contact.chName"> English name <input name="contact.enName"> Sex <input name="contact.sex"></p>
  <p>Mobile <input name="contact.phone"> Tel <input name="contact.tel"> E-mail <input name="contact.email"> WeChat <input name="contact.weixin"></p>
  <p>Department <input name="contact.org"> Position <input name="contact.position"> Role <input name="contact.role"></p>
  <button type="submit">Save</button>
</form>
</body></html>
