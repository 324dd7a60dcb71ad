<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>职位申请</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/hrEmp/position_index">新增职位申请</a> - <a href="/hrEmp/position_penddingApproval">待我审批</a>
   - <a href="/hrEmp/position_allApproval">全部</a> - <a href="/hrEmp/recruit_index">招聘</a></p>
<h1>职位申请</h1>
<p>共 ${(pages.count)!0} 条</p>
<table>
  <tr><th>编号</th><th>部门</th><th>职位</th><th>类型</th><th>人数</th><th>申请人</th><th>状态</th><th></th></tr>
  <#list (pages.list)![] as p>
  <tr><td>${p.cogobuyNo!}</td><td>${p.dept!}</td><td>${p.positionName!}</td><td>${p.type!}</td><td>${(p.quantity?c)!}</td><td>${p.createUserName!}</td><td>${p.status!}</td>
    <td><a href="/hrEmp/position_show?positionApproval.id=${p.id?c}">查看</a></td></tr>
  </#list>
</table>
</body>
</html>
