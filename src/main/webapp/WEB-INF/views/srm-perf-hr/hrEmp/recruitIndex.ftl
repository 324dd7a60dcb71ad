<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>招聘</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/hrEmp/recruit_pool">人才库</a> - <a href="/hrEmp/position_allApproval">职位申请</a> - <a href="/hrEmp/employee_allApproval">录用申请</a></p>
<h1>招聘</h1>
<form action="/hrEmp/recruit_index" method="get">
  部门 <input name="recruit.deptName" value="${(recruit.deptName)!}"> 职位 <input name="recruit.positionName" value="${(recruit.positionName)!}">
  <button type="submit">查询</button>
</form>
<p>共 ${(pages.count)!0} 条</p>
<table>
  <tr><th>编号</th><th>部门</th><th>职位</th><th>类型</th><th>人数</th><th>到岗时间</th><th>地点</th><th>批准时间</th><th></th></tr>
  <#list (pages.list)![] as r>
  <tr><td>${r.cogobuyNo!}</td><td>${r.deptName!}</td><td>${r.positionName!}</td><td>${r.type!}</td><td>${(r.quantity?c)!}</td>
    <td>${(r.needTime?string('yyyy-MM-dd'))!}</td><td>${r.workPalce!}</td><td>${(r.approvalTime?string('yyyy-MM-dd'))!}</td>
    <td><a href="/hrEmp/recruit_show?recruit.id=${r.id?c}">查看</a></td></tr>
  </#list>
</table>
</body>
</html>
