<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>New IoT project</title></head>
<body>
<p><a href="/crm/iot_index">IoT projects</a></p>
<h1>New IoT project</h1>
<form action="/crm/iot_save" method="post">
  <p>Customer id <input name="customer.id"> (<a href="/crm/customer_addIndex">new customer</a>)</p>
  <p>Project name <input name="iot.projectName"> Class <select name="iot.classify"><#list iotClassify as k><option>${k}</option></#list></select></p>
  <p>Link <input name="iot.link"> Activity <input name="iot.inActivity"> Alliance <select name="iot.isAlliance"><option value="0">no</option><option value="1">yes</option></select></p>
  <p>Description <textarea name="iot.discription"></textarea></p>
  <h2>Contact</h2>
  <p>Name <input name="contact.chName"> E-mail <input name="contact.email"> Mobile <input name="contact.phone"></p>
  <button type="submit">Save</button>
</form>
</body></html>
