<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>新增任务卡</title></head>
<body>
<p><a href="/performance/taskCard_allApproval">任务卡</a> - <a href="/performance/taskCard_showConfirmMail">审批人</a></p>
<form action="/performance/taskCard_create" method="post">
  <input type="hidden" name="key" value="${key!}">
  <p>一级部门 <select name="taskCard.firstDep"><#list firstDept![] as d><option value="${d.id?c},${d.name}">${d.name}</option></#list></select>
     二级部门 <input name="taskCard.secondDep"> 三级部门 <input name="taskCard.thirdDep"> 角色 <input name="taskCard.role"></p>
  <p>年度 <input name="taskCard.year"> 考核周期 <input name="taskCard.assessPeriod"> 周期说明 <input name="taskCard.periodDetail"> 备注 <input name="taskCard.remark"></p>
  <p>指标 <input name="taskCard.detail[0].indexName"> 说明 <input name="taskCard.detail[0].description"> 考核方式 <input name="taskCard.detail[0].checkWay">
     权重 <input name="taskCard.detail[0].weight"> 计划月份 <input name="taskCard.detail[0].planMonth"></p>
  <p>通知 <input name="mails"></p>
  <button type="submit">提交</button>
</form>
</body>
</html>
