<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>CRM sharing</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/crm/customer_index">Customers</a></p>
<h1>I share my records with</h1>
<ul><#list shareList![] as a><li>${a.parentUserName!} <a href="/crm/assign_cancel?assignId=${a.id?c}">cancel</a></li></#list></ul>
<form action="/crm/assign_saveShare" method="post">User id <input name="assignUserId"> Name <input name="assignUserName"> <button type="submit">Share</button></form>
<h1>Users whose records I see</h1>
<ul><#list requireList![] as a><li>${a.childUserName!} <a href="/crm/assign_cancel?assignId=${a.id?c}">cancel</a></li></#list></ul>
<form action="/crm/assign_saveRequire" method="post">User id <input name="assignUserId"> Name <input name="assignUserName"> <button type="submit">Add</button></form>
</body></html>
