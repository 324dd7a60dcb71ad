<#-- new or edited air ticket (costAirPlane_add); posts to costAirPlane_create -->
<#assign a = costAirPlane!{}>
<#function d v=""><#if v?is_date_like><#return v?string("yyyy-MM-dd")><#else><#return ""></#if></#function>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Air ticket</title></head>
<body>
<p><a href="/approval/costAirPlane_index">Air tickets</a></p>
<h1>Air ticket ${a.serialNumber!"(new)"}</h1>
<form action="/approval/costAirPlane_create" method="post">
  <#if a.id??><input type="hidden" name="costAirPlane.id" value="${a.id?c}"/></#if>
  <p>Ticket date <input name="costAirPlane.ticketDate" value="${d(a.ticketDate!)}"/>
  BU <select name="costAirPlane.buId"><#list buList![] as b><option value="${b.id}" <#if b.id == a.buId!0>selected</#if>>${b.name!}</option></#list></select>
  Department <select name="costAirPlane.deptId"><#list deptList![] as dp><option value="${dp.id}" <#if dp.id == a.deptId!0>selected</#if>>${dp.departmentName!}</option></#list></select>
  <input name="costAirPlane.deptName" value="${a.deptName!}"/></p>
  <p>Passenger id <input name="costAirPlane.userId" value="${(a.userId?c)!}"/> name <input name="costAirPlane.userName" value="${a.userName!}"/>
  Settlement company <select name="costAirPlane.companyName"><#list companyList![] as c><option <#if c.name! == a.companyName!"">selected</#if>>${c.name!}</option></#list></select></p>
  <p>Flight date <input name="costAirPlane.flightDate" value="${d(a.flightDate!)}"/> <input name="costAirPlane.startTime" value="${a.startTime!}"/> - <input name="costAirPlane.endTime" value="${a.endTime!}"/>
  <select name="costAirPlane.isDomestic"><option value="0" <#if (a.isDomestic!0) == 0>selected</#if>>domestic</option><option value="1" <#if (a.isDomestic!0) == 1>selected</#if>>international</option></select>
  From <input name="costAirPlane.startPlace" value="${a.startPlace!}"/> to <input name="costAirPlane.endPlace" value="${a.endPlace!}"/>
  Flight <input name="costAirPlane.airPlaneNo" value="${a.airPlaneNo!}"/></p>
  <p>Discount <input name="costAirPlane.discount" value="${a.discount!}"/> Price <input name="costAirPlane.money" value="${(a.money?c)!}"/>
  Returned <select name="costAirPlane.isReturn"><option value="1" <#if (a.isReturn!1) == 1>selected</#if>>no</option><option value="0" <#if (a.isReturn!1) == 0>selected</#if>>yes</option></select>
  return cost <input name="costAirPlane.returnCost" value="${(a.returnCost?c)!}"/> reason <input name="costAirPlane.returnReason" value="${a.returnReason!}"/>
  Sum <input name="costAirPlane.sum" value="${(a.sum?c)!}"/></p>
  <p>Remarks <input name="costAirPlane.remarks" value="${a.remarks!}" list="vendors"/>
  <datalist id="vendors"><#list vendorList![] as v><option value="${v.name!}"></option></#list></datalist>
  <button type="submit">Save</button></p>
</form>
</body>
</html>
