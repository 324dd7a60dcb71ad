<p><a href="/admin/index">首页</a> |
<a href="/admin/labProject_find">实验项目</a> | <a href="/admin/labProject_pending">待审批项目</a> | <a href="/admin/labProject_apply">申请项目</a> |
<a href="/admin/labProjectBudget_find">项目预算</a> |
<a href="/admin/labTimeReport_find">时间报告</a> | <a href="/admin/labTimeReport_apply">填写时间报告</a> |
<a href="/admin/labTimeReport_distribute">工时统计</a> | <a href="/admin/labTimeReport_findDept">部门时间报告</a></p>
