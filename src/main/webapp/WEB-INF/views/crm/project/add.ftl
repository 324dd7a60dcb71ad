<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>New project</title></head>
<body>
<p><a href="/crm/project_index">Projects</a></p>
<h1>New project</h1>
<form action="/crm/project_save" method="post">
  <p>Customer id <input name="project.cid" value="${(customer.id?c)!}"> Customer name <input name="project.customerName" value="${(customer.chName)!}"></p>
  <p>Project name <input name="project.projectName"> Stage <input name="project.projectStage"> Competitor <input name="project.competitor"></p>
  <p>Description <textarea name="project.discription"></textarea></p>
  <p>Product line <input name="project.detail[0].productLine"> Model <input name="project.detail[0].mode"></p>
  <p>Contact id <input name="project.contacts[0].id"></p>
  <p>Notify (e-mail) <input name="mails"></p>
  <button type="submit">Save</button>
</form>
</body></html>
