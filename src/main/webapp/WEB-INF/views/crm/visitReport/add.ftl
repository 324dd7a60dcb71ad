<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>New visit report</title></head>
<body>
<p><a href="/crm/visitReport_index">Visit reports</a></p>
<h1>New visit report</h1>
<form action="/crm/visitReport_save" method="post">
  <input type="hidden" name="key" value="${key!}">
  <p>Customer id <input name="visitReport.cid" value="${(visitReport.cid?c)!}"> Project id <input name="visitReport.pid"> (<a href="/crm/visitReport_autoProject?q=">find projects</a>)</p>
  <p>Visit date <input name="visitReport.visitDate" placeholder="yyyy-MM-dd"> Way <input name="visitReport.visitWay"></p>
  <p>Content <textarea name="visitReport.content"></textarea></p>
  <p>Chance <input name="visitReport.chance"></p>
  <p>Contact id <input name="visitReport.contacts[0].id"></p>
  <p>PM e-mail <input name="pmEmail"> Sales manager e-mail <input name="saleManagerEmail"></p>
  <button type="submit">Save</button>
</form>
</body></html>
