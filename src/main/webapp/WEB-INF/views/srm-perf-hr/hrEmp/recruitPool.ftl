<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>人才库</title></head>
<body>
<p><a href="/hrEmp/recruit_index">招聘</a></p>
<h1>人才库</h1>
<form action="/hrEmp/recruit_pool" method="get">
  姓名 <input name="interview.name" value="${(interview.name)!}"> 专业 <input name="interview.major" value="${(interview.major)!}">
  学历 <input name="interview.education" value="${(interview.education)!}"> 部门 <input name="interview.dept" value="${(interview.dept)!}">
  <button type="submit">查询</button>
</form>
<p>共 ${(poolPage.count)!0} 条</p>
<table>
  <tr><th>姓名</th><th>学历</th><th>专业</th><th>部门</th><th>职位</th><th>结果</th><th>入库时间</th></tr>
  <#list (poolPage.list)![] as i>
  <tr><td><a href="/hrEmp/recruit_findInterViewById?interview.id=${i.id?c}">${i.name!}</a></td><td>${i.education!}</td><td>${i.major!}</td>
    <td>${i.dept!}</td><td>${i.positionName!}</td><td>${i.result!}</td><td>${(i.intoPoolTime?string('yyyy-MM-dd'))!}</td></tr>
  </#list>
</table>
</body>
</html>
