<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>指标集</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/performance/taskCard_allApproval">任务卡</a> - <a href="/performance/check_allApproval">考核</a></p>
<h1>指标集</h1>
<form action="/performance/indexSet_index" method="get">
  名称 <input name="indexSet.indexName" value="${(indexSet.indexName)!}"> 部门 <input name="indexSet.firstDep" value="${(indexSet.firstDep)!}">
  人员 <input name="indexSet.userName" value="${(indexSet.userName)!}"> <button type="submit">查询</button>
</form>
<p>共 ${(pages.count)!0} 条</p>
<table>
  <tr><th>名称</th><th>类型</th><th>考核方式</th><th>一级部门</th><th>二级部门</th><th>三级部门</th><th>角色</th><th>人员</th><th></th></tr>
  <#list (pages.list)![] as s>
  <tr><td>${s.indexName!}</td><td>${s.indexType!}</td><td>${s.checkWay!}</td><td>${s.firstDep!}</td><td>${s.secondDep!}</td><td>${s.thirdDep!}</td>
    <td>${s.role!}</td><td>${s.userName!}</td>
    <td><form action="/performance/indexSet_delete" method="post"><input type="hidden" name="indexSet.id" value="${s.id?c}"><button type="submit">删除</button></form></td></tr>
  </#list>
</table>
<h2>新增</h2>
<form action="/performance/indexSet_save" method="post">
  <p>名称 <input name="indexSet.indexName"> 类型 <input name="indexSet.indexType"> 考核方式 <input name="indexSet.checkWay"></p>
  <p>一级部门 <select name="indexSet.firstDep"><option value=""></option><#list firstDept![] as d><option value="${d.id?c},${d.name}">${d.name}</option></#list></select>
     二级部门 <input name="indexSet.secondDep"> 三级部门 <input name="indexSet.thirdDep"> 角色 <input name="indexSet.role"></p>
  <p>人员 <input name="indexSet.userName"> 人员ID <input name="indexSet.userId"></p>
  <button type="submit">保存</button>
</form>
<h2>修改</h2>
<form action="/performance/indexSet_update" method="post">
  ID <input name="indexSet.id"> 名称 <input name="indexSet.indexName"> 类型 <input name="indexSet.indexType"> 考核方式 <input name="indexSet.checkWay">
  <button type="submit">保存</button>
</form>
</body>
</html>
