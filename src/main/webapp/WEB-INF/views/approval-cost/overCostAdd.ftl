<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>New over-limit request</title></head>
<body>
<p><a href="/approval/overCost_allApproval">All requests</a></p>
<h1>New over-limit request</h1>
<form action="/approval/overCost_create" method="post">
  <input type="hidden" name="overCostApproval.createUserId" value="${(currentUser.id)!}"/>
  <input type="hidden" name="overCostApproval.createUserName" value="${(currentUser.name)!}"/>
  BU <select name="overCostApproval.buId"><#list buList![] as b><option value="${b.id}">${b.name!}</option></#list></select>
  Department <select name="overCostApproval.deptId"><#list deptList![] as d><option value="${d.id}">${d.departmentName!}</option></#list></select>
  Region <select name="overCostApproval.regionId"><#list regionList![] as r><option value="${r.id}">${r.name!}</option></#list></select>
  Year <input name="overCostApproval.year"/> Month <input name="overCostApproval.month"/> Limit <input name="overCostApproval.limit"/>
  Approvers (mail) <input name="mails"/> <input name="mails"/>
  <button type="submit">Submit</button>
  <button type="submit" formaction="/approval/overCost_showConfirmMail">Show approvers</button>
</form>
</body>
</html>
