<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Car uses</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/approval/costCar_add">New</a> - <a href="/approval/costCar_downloadList">Excel</a></p>
<h1>Car uses (${(pages.count)!0})</h1>
<form action="/approval/costCar_index" method="post">
  Serial no <input name="costCar.serialNumber" value="${(costCar.serialNumber)!}"/>
  <button type="submit">Search</button>
</form>
<table>
  <tr><th>Serial no</th><th>User</th><th>Driver</th><th>Place</th><th>Reason</th><th>Km</th><th>Sum</th></tr>
  <#list (pages.list)![] as c>
  <tr><td><a href="/approval/costCar_detail?costCar.id=${c.id}">${c.serialNumber!}</a></td><td>${c.userName!}</td><td>${c.pilot!}</td>
      <td>${c.place!}</td><td>${c.reason!}</td><td>${c.useKilometers!}</td><td>${c.sum!}</td></tr>
  </#list>
</table>
</body>
</html>
