<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Air tickets</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/approval/costAirPlane_add">New</a> - <a href="/approval/costAirPlane_downloadList">Excel</a></p>
<h1>Air tickets (${(pages.count)!0})</h1>
<form action="/approval/costAirPlane_index" method="post">
  Serial no <input name="costAirPlane.serialNumber" value="${(costAirPlane.serialNumber)!}"/>
  Passenger <input name="costAirPlane.userName" value="${(costAirPlane.userName)!}"/>
  <button type="submit">Search</button>
</form>
<table>
  <tr><th>Serial no</th><th>Passenger</th><th>Flight</th><th>Date</th><th>From</th><th>To</th><th>Sum</th></tr>
  <#list (pages.list)![] as a>
  <tr><td><a href="/approval/costAirPlane_detail?costAirPlane.id=${a.id}">${a.serialNumber!}</a></td><td>${a.userName!}</td><td>${a.airPlaneNo!}</td>
      <td>${(a.flightDate?string("yyyy-MM-dd"))!}</td><td>${a.startPlace!}</td><td>${a.endPlace!}</td><td>${a.sum!}</td></tr>
  </#list>
</table>
</body>
</html>
