<#-- new claim (travelIndex, dailyIndex, departmentIndex), a copy of a claim (travelCopy, dailyCopy, deptCopy: costApproval)
     or a restored draft (backupTravel, backupDaily: costApprovalCopy and its lines) -->
<#assign src = costApproval!{}>
<#assign bak = costApprovalCopy!{}>
<#if (src.category)??><#assign cat = src.category>
<#elseif (bak.category)??><#assign cat = bak.category>
<#elseif deptCostTypeList??><#assign cat = "dept">
<#elseif dailyCostTypeList??><#assign cat = "daily">
<#else><#assign cat = "travel"></#if>
<#function d v=""><#if v?is_date_like><#return v?string("yyyy-MM-dd")><#else><#return ""></#if></#function>
<#function n v=""><#if v?is_number><#return v?c><#else><#return v?string></#if></#function>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>New cost claim</title></head>
<body>
<p><a href="/approval/cost_allApproval">Cost approvals</a> - <a href="/approval/cost_dailyIndex">Daily</a> - <a href="/approval/cost_travelIndex">Travel</a>
 - <a href="/approval/cost_departmentIndex">Department</a> - <a href="/approval/cost_backupList">Drafts</a></p>
<h1>New cost claim (${cat})<#if (src.serialNo)??>, copy of ${src.serialNo}</#if><#if (bak.serialNo)??>, draft ${bak.serialNo}</#if></h1>
<#if travelMax??><p>Travel limit ${travelMax}<#if city??> (${city.countryEn!})</#if></p></#if>
<#if src.prompt??><p>${src.prompt}</p></#if>
<form action="/approval/cost_create" method="post">
  <input type="hidden" name="key" value="${key!}"/>
  <input type="hidden" name="costApproval.category" value="${cat}"/>
  <input type="hidden" name="costApproval.createUserId" value="${(currentUser.id)!}"/>
  <input type="hidden" name="costApproval.createUserName" value="${(currentUser.name)!}"/>
  <#if (bak.id)??><input type="hidden" name="costApproval.backupId" value="${bak.id}"/></#if>
  <p>BU <select name="costApproval.buId"><#list buList![] as b><option value="${b.id}" <#if b.id == (src.buId)!((currentUser.bu.id)!0)>selected</#if>>${b.name!}</option></#list></select>
  <input name="costApproval.buName" value="${(src.buName)!((currentUser.bu.name)!)}"/>
  Charged to BU <select name="costApproval.costBuId"><#list buList![] as b><option value="${b.id}" <#if b.id == (src.costBuId)!((currentUser.bu.id)!0)>selected</#if>>${b.name!}</option></#list></select></p>
  <p>Department <select name="costApproval.departmentId"><#list deptList![] as dp><option value="${dp.id}" <#if dp.id == (src.departmentId)!((currentUser.TDepartment.id)!0)>selected</#if>>${dp.departmentName!}</option></#list></select>
  <input name="costApproval.departmentName" value="${(src.departmentName)!((currentUser.TDepartment.departmentName)!)}"/>
  Charged to department <select name="costApproval.costDepartmentId"><#list deptList![] as dp><option value="${dp.id}" <#if dp.id == (src.costDepartmentId)!0>selected</#if>>${dp.departmentName!}</option></#list></select></p>
  <p>Region <select name="costApproval.regionId"><#list regionList![] as r><option value="${r.id}" <#if r.id == (src.regionId)!0>selected</#if>>${r.name!}</option></#list></select>
  Currency <select name="costApproval.currencyId"><#list currencyList![] as c><option value="${c.id}" <#if c.id == (src.currencyId)!0>selected</#if>>${c.code!} ${c.currencyName!} (${c.rate!})</option></#list></select>
  <input name="costApproval.currencyName" value="${(src.currencyName)!"RMB"}"/> Rate <input name="costApproval.rate" value="${(src.rate?c)!"1"}"/></p>
  <#if cat == "travel">
  <p>From <input name="costApproval.startDate" value="${d(src.startDate!)}"/> to <input name="costApproval.endDate" value="${d(src.endDate!)}"/>
  Purpose <input name="costApproval.travelPurpose" value="${(src.travelPurpose)!}"/>
  Place <input name="costApproval.travelPlaceId" value="${(src.travelPlaceId?c)!(bak.travelPlaceId)!}"/> <input name="costApproval.travelPlaceName" value="${(src.travelPlaceName)!((city.countryEn)!)}"/></p>
  <table>
    <tr><th>Type</th><th>Date</th><th>End</th><th>Transport</th><th>From</th><th>Via</th><th>To</th><th>Hotel</th><th>Unit price</th><th>Persons</th><th>Customer</th><th>Others</th><th>Sum</th></tr>
    <#assign rows = travelDetailCopyList!((src.travelDetailList)![])>
    <#list 0..(rows?size + 1) as i><#assign t = rows[i]!{}>
    <tr><td><input name="travelDetailList[${i}].travelCostTypeName" value="${t.travelCostTypeName!}"/></td><td><input name="travelDetailList[${i}].date" value="${d(t.date!)}"/></td>
        <td><input name="travelDetailList[${i}].endDate" value="${d(t.endDate!)}"/></td>
        <td><select name="travelDetailList[${i}].transportId"><option value=""></option><#list transportList![] as tr><option value="${tr.id}" <#if tr.id?c == n(t.transportId!)>selected</#if>>${tr.id} (${tr.subsidy!})</option></#list></select></td>
        <td><input name="travelDetailList[${i}].fromPlace" value="${t.fromPlace!}"/></td><td><input name="travelDetailList[${i}].transferPlace" value="${t.transferPlace!}"/></td>
        <td><input name="travelDetailList[${i}].toPlace" value="${t.toPlace!}"/></td><td><input name="travelDetailList[${i}].hotel" value="${t.hotel!}"/></td>
        <td><input name="travelDetailList[${i}].unitPrice" value="${n(t.unitPrice!)}"/></td><td><input name="travelDetailList[${i}].numOfperson" value="${n(t.numOfperson!)}"/></td>
        <td><input name="travelDetailList[${i}].customerName" value="${t.customerName!}"/></td><td><input name="travelDetailList[${i}].others" value="${t.others!}"/></td>
        <td><input name="travelDetailList[${i}].sum" value="${n(t.sum!)}"/></td></tr>
    </#list>
  </table>
  <table>
    <tr><th>Type (transport, stay, entertain, ticket, others)</th><th>Sum</th><th>Remark</th></tr>
    <#assign rows = travelCollectCopyList!((src.travelCollectList)![])>
    <#list 0..([rows?size, 4]?max) as i><#assign t = rows[i]!{}>
    <tr><td><input name="travelCollectList[${i}].travelCostTypeName" value="${t.travelCostTypeName!}"/><input type="hidden" name="travelCollectList[${i}].rowNo" value="${i}"/></td>
        <td><input name="travelCollectList[${i}].sum" value="${n(t.sum!)}"/></td><td><input name="travelCollectList[${i}].remark" value="${t.remark!}"/></td></tr>
    </#list>
  </table>
  <#elseif cat == "daily">
  <table>
    <tr><th>Date</th><th>Cost type</th><th>Name</th><th>Sum</th><th>Description</th></tr>
    <#assign rows = dailyDetailCopyList!((src.dailyDetailList)![])>
    <#list 0..(rows?size + 1) as i><#assign t = rows[i]!{}>
    <tr><td><input name="dailyDetailList[${i}].date" value="${d(t.date!)}"/></td>
        <td><select name="dailyDetailList[${i}].dailyCostCode"><option value=""></option><#list dailyCostTypeList![] as ct><option value="${ct.code!}" <#if ct.code! == t.dailyCostCode!"-">selected</#if>>${ct.name!}</option></#list></select></td>
        <td><input name="dailyDetailList[${i}].dailyCostName" value="${t.dailyCostName!}"/></td><td><input name="dailyDetailList[${i}].sum" value="${n(t.sum!)}"/></td>
        <td><input name="dailyDetailList[${i}].description" value="${t.description!}"/></td></tr>
    </#list>
  </table>
  <table>
    <tr><th>Date</th><th>Transport</th><th>Customer</th><th>To</th><th>Km</th><th>Bridge</th><th>Parking</th><th>Subsidy</th><th>Sum</th></tr>
    <#assign rows = dailyTrafficCopyList!((src.dailyTrafficList)![])>
    <#list 0..(rows?size) as i><#assign t = rows[i]!{}>
    <tr><td><input name="dailyTrafficList[${i}].date" value="${d(t.date!)}"/></td>
        <td><select name="dailyTrafficList[${i}].transportId"><option value=""></option><#list transportList![] as tr><option value="${tr.id}" <#if tr.id?c == n(t.transportId!)>selected</#if>>${tr.id} (${tr.subsidy!})</option></#list></select></td>
        <td><input name="dailyTrafficList[${i}].customerName" value="${t.customerName!}"/></td><td><input name="dailyTrafficList[${i}].toPlace" value="${t.toPlace!}"/></td>
        <td><input name="dailyTrafficList[${i}].kilometer" value="${n(t.kilometer!)}"/></td><td><input name="dailyTrafficList[${i}].bridgeFees" value="${n(t.bridgeFees!)}"/></td>
        <td><input name="dailyTrafficList[${i}].parkingFees" value="${n(t.parkingFees!)}"/></td><td><input name="dailyTrafficList[${i}].subsidy" value="${n(t.subsidy!)}"/></td>
        <td><input name="dailyTrafficList[${i}].sum" value="${n(t.sum!)}"/></td></tr>
    </#list>
  </table>
  <table>
    <tr><th>Cost type</th><th>Name</th><th>Sum</th></tr>
    <#assign rows = (src.dailyCollectList)![]>
    <#list 0..([rows?size, 2]?max) as i><#assign t = rows[i]!{}>
    <tr><td><input name="dailyCollectList[${i}].dailyCostCode" value="${t.dailyCostCode!}"/><input type="hidden" name="dailyCollectList[${i}].rowNo" value="${i}"/></td>
        <td><input name="dailyCollectList[${i}].dailyCostName" value="${t.dailyCostName!}"/></td><td><input name="dailyCollectList[${i}].sum" value="${n(t.sum!)}"/></td></tr>
    </#list>
  </table>
  <#else>
  <p>Department cost type <select name="costApproval.departmentCostTypeId"><#list deptCostTypeList![] as t><option value="${t.id}" <#if t.id == (src.departmentCostTypeId)!0>selected</#if>>${t.name!}</option></#list></select>
  <input name="costApproval.departmentCostTypeName" value="${(src.departmentCostTypeName)!}"/></p>
  <table>
    <tr><th>Date</th><th>Cost type</th><th>Name</th><th>Sum</th><th>Description</th></tr>
    <#assign rows = (src.deptDetailList)![]>
    <#list 0..(rows?size + 1) as i><#assign t = rows[i]!{}>
    <tr><td><input name="deptDetailList[${i}].date" value="${d(t.date!)}"/></td>
        <td><select name="deptDetailList[${i}].dailyCostCode"><option value=""></option><#list dailyCostTypeList![] as ct><option value="${ct.code!}" <#if ct.code! == t.dailyCostCode!"-">selected</#if>>${ct.name!}</option></#list></select></td>
        <td><input name="deptDetailList[${i}].dailyCostName" value="${t.dailyCostName!}"/></td><td><input name="deptDetailList[${i}].sum" value="${n(t.sum!)}"/></td>
        <td><input name="deptDetailList[${i}].description" value="${t.description!}"/></td></tr>
    </#list>
  </table>
  <table>
    <tr><th>Cost type</th><th>Name</th><th>Sum</th></tr>
    <#assign rows = (src.deptCollectList)![]>
    <#list 0..([rows?size, 2]?max) as i><#assign t = rows[i]!{}>
    <tr><td><input name="deptCollectList[${i}].dailyCostCode" value="${t.dailyCostCode!}"/><input type="hidden" name="deptCollectList[${i}].rowNo" value="${i}"/></td>
        <td><input name="deptCollectList[${i}].dailyCostName" value="${t.dailyCostName!}"/></td><td><input name="deptCollectList[${i}].sum" value="${n(t.sum!)}"/></td></tr>
    </#list>
  </table>
  </#if>
  <p>Total <input name="costApproval.totalSum" value="${(src.totalSum?c)!}"/>
  Approvers (mail) <input name="mails"/> <input name="mails"/>
  <button type="submit">Submit</button>
  <button type="submit" formaction="/approval/cost_showConfirmMail">Show approvers</button>
  <#if cat != "dept"><button type="submit" formaction="/approval/costBackup_create">Save draft</button></#if></p>
</form>
<#if costHistory??>
<table>
  <tr><th>Month</th><#list costHistory.months![] as m><td>${m}</td></#list></tr>
  <tr><th>Total (RMB)</th><#list costHistory.sums![] as s><td>${s}</td></#list></tr>
</table>
</#if>
</body>
</html>
