<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>Service labels</title></head>
<body>
<p><a href="/crm/serviceChance_index">Follow-ups</a></p>
<table><tr><th>No.</th><th>Name</th><th>English name</th><th>Type</th></tr>
<#list serviceLabels![] as l><tr><td>${l.no!}</td><td>${l.name!}</td><td>${l.enName!}</td><td>${l.type!}</td></tr></#list>
</table>
<form action="/crm/serviceChance_addLabel" method="post">
  Name <input name="serviceLabel.name"> English name <input name="serviceLabel.enName"> Type <input name="serviceLabel.type"> <button type="submit">Add</button>
</form>
</body></html>
