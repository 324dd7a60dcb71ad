<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>New over-limit request</title></head>
<body>
<p><a href="/approval/overCost_allApproval">All requests</a></p>
<h1>New over-limit request</h1>
<form action="/approval/overCost_create" method="post">
  <input type="hidden" name="overCostApproval.createUserId" value="${(currentUser.id)!}"/>
  BU <select name="overCostApproval.buId"><#list buList![] as b><option value="${b.id}">${b.name!}</option></#list></select>
  Department <select name="overCostApproval.deptId"><#list deptList![] as d><option value="${d.id}">${d.departmentName!}</option></#list></select>
  Region <select name="overCostApproval.regionId"><#list regionList![] as r><option value="${r.id}">${r.name!}</option></#list></select>
  Year <input name="overCostApproval.year"/> Month <input name="overCostApproval.month"/> Limit <input name="overCostApproval.limit"/>
  <button type="submit">Submit</button>
</form>
</body>
</html>
