<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Air ticket</title></head>
<body>
<p><a href="/approval/costAirPlane_index">Back</a> - <a href="/approval/costAirPlane_add?costAirPlane.id=${(costAirPlane.id?c)!}">Edit</a> - <a href="/approval/costAirPlane_delete?costAirPlane.id=${(costAirPlane.id?c)!}">Delete</a></p>
<h1>Air ticket ${(costAirPlane.serialNumber)!}</h1>
<table>
  <tr><th>Passenger</th><td>${(costAirPlane.userName)!} (${(costAirPlane.deptName)!})</td></tr>
  <tr><th>Airline / flight</th><td>${(costAirPlane.companyName)!} ${(costAirPlane.airPlaneNo)!}</td></tr>
  <tr><th>Flight</th><td>${(costAirPlane.flightDate?string("yyyy-MM-dd"))!} ${(costAirPlane.startTime)!}-${(costAirPlane.endTime)!}, ${(costAirPlane.startPlace)!} - ${(costAirPlane.endPlace)!}</td></tr>
  <tr><th>Price / discount</th><td>${(costAirPlane.money)!} / ${(costAirPlane.discount)!}</td></tr>
  <tr><th>Sum</th><td>${(costAirPlane.sum)!}</td></tr>
  <tr><th>Remarks</th><td>${(costAirPlane.remarks)!}</td></tr>
</table>
</body>
</html>
