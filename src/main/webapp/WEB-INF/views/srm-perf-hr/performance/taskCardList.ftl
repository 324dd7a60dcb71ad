<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>任务卡</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/performance/taskCard_add">新增任务卡</a> - <a href="/performance/taskCard_penddingApproval">待我审批</a>
   - <a href="/performance/taskCard_allApproval">全部</a> - <a href="/performance/indexSet_index">指标集</a></p>
<h1>任务卡</h1>
<form action="/performance/taskCard_allApproval" method="get">
  申请人 <input name="taskCard.createUserName" value="${(taskCard.createUserName)!}"> <button type="submit">查询</button>
</form>
<p>共 ${(pages.count)!0} 条</p>
<table>
  <tr><th>编号</th><th>一级部门</th><th>二级部门</th><th>角色</th><th>年度</th><th>考核周期</th><th>申请人</th><th>状态</th><th></th></tr>
  <#list (pages.list)![] as t>
  <tr><td>${t.cogobuyNo!}</td><td>${t.firstDep!}</td><td>${t.secondDep!}</td><td>${t.role!}</td><td>${(t.year?c)!}</td><td>${t.assessPeriod!}</td>
    <td>${t.createUserName!}</td><td>${t.status!}</td><td><a href="/performance/taskCard_show?taskCard.id=${t.id?c}">查看</a></td></tr>
  </#list>
</table>
</body>
</html>
