<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>New cost claim</title></head>
<body>
<p><a href="/approval/cost_allApproval">Cost approvals</a> - <a href="/approval/cost_dailyIndex">Daily</a> - <a href="/approval/cost_travelIndex">Travel</a>
 - <a href="/approval/cost_departmentIndex">Department</a> - <a href="/approval/cost_backupList">Drafts</a></p>
<h1>New cost claim</h1>
<form action="/approval/cost_create" method="post">
  <input type="hidden" name="key" value="${key!}"/>
  <input type="hidden" name="costApproval.createUserId" value="${(currentUser.id)!}"/>
  Category <select name="costApproval.category"><option value="daily">daily</option><option value="travel">travel</option><option value="dept">dept</option></select>
  BU <select name="costApproval.buId"><#list buList![] as b><option value="${b.id}">${b.name!}</option></#list></select>
  Department <select name="costApproval.departmentId"><#list deptList![] as d><option value="${d.id}">${d.departmentName!}</option></#list></select>
  Region <select name="costApproval.regionId"><#list regionList![] as r><option value="${r.id}">${r.name!}</option></#list></select>
  Currency <select name="costApproval.currencyId"><#list currencyList![] as c><option value="${c.id}">${c.code!}</option></#list></select>
  <#if transportList??>Transport <select><#list transportList as t><option value="${t.id}">${t.id} (${t.subsidy!})</option></#list></select></#if>
  <#if dailyCostTypeList??>Cost type <select><#list dailyCostTypeList as t><option>${t.name!}</option></#list></select></#if>
  <#if deptCostTypeList??>Department cost type <select name="costApproval.departmentCostTypeId"><#list deptCostTypeList as t><option value="${t.id}">${t.id} (${t.subsidy!})</option></#list></select></#if>
  Total <input name="costApproval.totalSum"/>
  <button type="submit">Submit</button>
</form>
</body>
</html>
