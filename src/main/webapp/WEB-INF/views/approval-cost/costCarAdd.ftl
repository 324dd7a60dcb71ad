<#-- new or edited car use (costCar_add); posts to costCar_create -->
<#assign a = costCar!{}>
<#function d v=""><#if v?is_date_like><#return v?string("yyyy-MM-dd")><#else><#return ""></#if></#function>
<#-- times as yyyy-MM-ddTHH:mm:ss, the date-time form the date converter reads with the time -->
<#function t v=""><#if v?is_date_like><#return v?string("yyyy-MM-dd'T'HH:mm:ss")><#else><#return ""></#if></#function>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Car use</title></head>
<body>
<p><a href="/approval/costCar_index">Car uses</a></p>
<h1>Car use ${a.serialNumber!"(new)"}</h1>
<form action="/approval/costCar_create" method="post">
  <#if a.id??><input type="hidden" name="costCar.id" value="${a.id?c}"/></#if>
  <p>Application date <input name="costCar.applicationDate" value="${d(a.applicationDate!)}"/>
  BU <select name="costCar.buId"><#list buList![] as b><option value="${b.id}" <#if b.id == a.buId!0>selected</#if>>${b.name!}</option></#list></select>
  Department <select name="costCar.deptId"><#list deptList![] as dp><option value="${dp.id}" <#if dp.id == a.deptId!0>selected</#if>>${dp.departmentName!}</option></#list></select>
  <input name="costCar.deptName" value="${a.deptName!}"/></p>
  <p>Applicant id <input name="costCar.userId" value="${(a.userId?c)!}"/> name <input name="costCar.userName" value="${a.userName!}"/>
  Settlement company <select name="costCar.companyName"><#list companyList![] as c><option <#if c.name! == a.companyName!"">selected</#if>>${c.name!}</option></#list></select></p>
  <p>Driver <input name="costCar.pilot" value="${a.pilot!}"/> Passengers <input name="costCar.passenger" value="${a.passenger!}"/> Tel <input name="costCar.tel" value="${a.tel!}"/>
  Place <input name="costCar.place" value="${a.place!}"/> Reason <input name="costCar.reason" value="${a.reason!}"/></p>
  <p>From (yyyy-MM-ddTHH:mm:ss) <input name="costCar.useStartTime" value="${t(a.useStartTime!)}"/> to <input name="costCar.useEndTime" value="${t(a.useEndTime!)}"/>
  Km <input name="costCar.startKilometers" value="${(a.startKilometers?c)!}"/> - <input name="costCar.endKilometers" value="${(a.endKilometers?c)!}"/> used <input name="costCar.useKilometers" value="${(a.useKilometers?c)!}"/></p>
  <p>Road toll <input name="costCar.roadToll" value="${(a.roadToll?c)!}"/> Parking <input name="costCar.parkingFees" value="${(a.parkingFees?c)!}"/> Sum <input name="costCar.sum" value="${(a.sum?c)!}"/>
  <button type="submit">Save</button></p>
</form>
</body>
</html>
