<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>新增职位申请</title></head>
<body>
<p><a href="/hrEmp/position_allApproval">职位申请</a> - <a href="/hrEmp/position_findHrDept">部门</a></p>
<form action="/hrEmp/position_create" method="post">
  <input type="hidden" name="key" value="${key!}">
  <p>部门ID <input name="positionApproval.deptId"> 部门 <input name="positionApproval.dept"> 职位 <input name="positionApproval.positionName"> 类型 <input name="positionApproval.type"></p>
  <p>级别 <input name="positionApproval.level"> 性质 <input name="positionApproval.nature"> 人数 <input name="positionApproval.quantity">
     到岗时间 <input name="positionApproval.needTime"> 地点 <input name="positionApproval.workPlace"></p>
  <p>通知 <input name="mails"></p>
  <button type="submit">提交</button>
</form>
<p><a href="/hrEmp/position_showConfirmMail">审批人</a></p>
</body>
</html>
