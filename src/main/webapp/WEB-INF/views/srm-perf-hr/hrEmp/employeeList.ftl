<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>录用申请</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/hrEmp/employee_penddingApproval">待我审批</a> - <a href="/hrEmp/employee_allApproval">全部</a> - <a href="/hrEmp/recruit_index">招聘</a></p>
<h1>录用申请</h1>
<p>共 ${(pages.count)!0} 条</p>
<table>
  <tr><th>编号</th><th>部门</th><th>职位</th><th>性质</th><th>申请人</th><th>状态</th><th></th></tr>
  <#list (pages.list)![] as e>
  <tr><td>${e.cogobuyNo!}</td><td>${e.approvalDept!}</td><td>${e.positionName!}</td><td>${e.nature!}</td><td>${e.createUserName!}</td><td>${e.status!}</td>
    <td><a href="/hrEmp/employee_show?employeeApproval.id=${e.id?c}">查看</a></td></tr>
  </#list>
</table>
<h2>新增录用申请</h2>
<form action="/hrEmp/employee_create" method="post">面试ID <input name="interview.id"> <button type="submit">提交</button></form>
</body>
</html>
