<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>绩效考核</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/performance/check_penddingApproval">待我审批</a> - <a href="/performance/check_allApproval">全部</a>
   - <a href="/performance/taskCard_allApproval">任务卡</a></p>
<h1>绩效考核</h1>
<form action="/performance/check_allApproval" method="get">申请人 <input name="check.createUserName" value="${(check.createUserName)!}"> <button type="submit">查询</button></form>
<p>共 ${(pages.count)!0} 条</p>
<table>
  <tr><th>编号</th><th>一级部门</th><th>二级部门</th><th>角色</th><th>年度</th><th>考核周期</th><th>申请人</th><th>自评</th><th>状态</th><th></th></tr>
  <#list (pages.list)![] as c>
  <tr><td>${c.cogobuyNo!}</td><td>${c.firstDep!}</td><td>${c.secondDep!}</td><td>${c.role!}</td><td>${(c.year?c)!}</td><td>${c.assessPeriod!}</td>
    <td>${c.createUserName!}</td><td>${(c.selfSum?c)!}</td><td>${c.status!}</td><td><a href="/performance/check_show?check.id=${c.id?c}">查看</a></td></tr>
  </#list>
</table>
</body>
</html>
