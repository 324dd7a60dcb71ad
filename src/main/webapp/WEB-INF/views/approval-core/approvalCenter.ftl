<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Approval centre</title></head>
<body>
<p><a href="/admin/index">Home</a></p>
<h1>Approval centre</h1>
<#list approvalCenters![] as center>
<h2>${center.typeName!}</h2>
<ul>
  <#list center.types![] as t><li>Flow type ${t.id!}: <span class="peCount">${t.peCount!0}</span> waiting</li></#list>
</ul>
</#list>
<h2>Work station</h2>
<form method="get" action="/approval/approvalCenter_index">Flows (a,b) <input name="pnames" value="${pnames!}"> <button type="submit">Show</button></form>
<ul>
<#list workStations![] as ws><li>${ws.pname!}: ${ws.peCount!0}</li></#list>
</ul>
</body>
</html>
