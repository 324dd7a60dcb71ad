<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Car use</title></head>
<body>
<p><a href="/approval/costCar_index">Back</a> - <a href="/approval/costCar_add?costCar.id=${(costCar.id?c)!}">Edit</a> - <a href="/approval/costCar_delete?costCar.id=${(costCar.id?c)!}">Delete</a></p>
<h1>Car use ${(costCar.serialNumber)!}</h1>
<table>
  <tr><th>User</th><td>${(costCar.userName)!} (${(costCar.deptName)!})</td></tr>
  <tr><th>Driver / passengers</th><td>${(costCar.pilot)!} / ${(costCar.passenger)!}</td></tr>
  <tr><th>Place / reason</th><td>${(costCar.place)!} / ${(costCar.reason)!}</td></tr>
  <tr><th>Kilometres</th><td>${(costCar.startKilometers)!} - ${(costCar.endKilometers)!} (${(costCar.useKilometers)!})</td></tr>
  <tr><th>Tolls / parking / sum</th><td>${(costCar.roadToll)!} / ${(costCar.parkingFees)!} / ${(costCar.sum)!}</td></tr>
</table>
</body>
</html>
