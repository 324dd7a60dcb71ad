<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>New approval flow</title></head>
<body>
<p><a href="/approval/approvalStatus_list">Approval steps</a></p>
<h1>New approval flow</h1>
<form method="post" action="/approval/approvalStatus_create">
  <p>Type code <select name="status.typeCode"><#list typeCodes![] as t><option>${t}</option></#list></select>
     Sub code <select name="status.subCode"><#list configs![] as c><option>${c.subCode!}</option></#list></select></p>
  <p>Steps in order (the first is the start, the last the end):</p>
  <#list 0..3 as i>
  <p>${i + 1}. Code <input name="approvalStatusList[${i}].approvalStatus"> Name <input name="approvalStatusList[${i}].notes">
     Role <select name="approvalStatusList[${i}].roleId"><#list (roles!{})?keys as rid><option value="${rid}">${roles[rid].name!}</option></#list></select></p>
  </#list>
  <button type="submit">Create</button>
</form>
</body>
</html>
