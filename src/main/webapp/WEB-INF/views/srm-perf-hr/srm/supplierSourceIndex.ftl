<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>供应商资源</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/srm/supplier_index">供应商</a> - <a href="/srm/salesReport_index">销售报表</a></p>
<h1>供应商资源</h1>
<form action="/srm/supplierSource_index" method="get">
  <input name="source.name" value="${(source.name)!}"> 类型 <input name="source.supplierType" value="${(source.supplierType)!}">
  分配状态 <input name="source.allotState" value="${(source.allotState?c)!}"> <button type="submit">查询</button>
  <a href="/srm/supplierSource_downloadSupplierList?source.name=${((source.name)!)?url('UTF-8')}">导出</a>
</form>
<p>共 ${(pages.count)!0} 条</p>
<table>
  <tr><th>ID</th><th>名称</th><th>类型</th><th>省市</th><th>联系人</th><th>电话</th><th>来源</th><th>跟进人</th><th>分配</th></tr>
  <#list (pages.list)![] as s>
  <tr><td>${s.id?c}</td><td>${s.name!}</td><td>${s.supplierType!}</td><td>${s.province!}${s.city!}</td><td>${s.contactName!}</td>
    <td><a href="/srm/supplierSource_findPhoneRemark?remark.telNum=${s.contactPhone!}">${s.contactPhone!}</a></td><td>${s.source!}</td><td>${s.followUser!}</td>
    <td><#if (s.allotState!0) == 1>已分配<#else>未分配</#if></td></tr>
  </#list>
</table>
<h2>分配</h2>
<form action="/srm/supplierSource_allotSupplier" method="post">资源ID(逗号分隔) <input name="sid"> 跟进人ID <input name="userId"> 跟进人 <input name="userName"> <button type="submit">分配</button></form>
<h2>删除</h2>
<form action="/srm/supplierSource_deleteSource" method="post">资源ID(逗号分隔) <input name="sourceIds"> <button type="submit">删除</button></form>
<h2>电话备注</h2>
<form action="/srm/supplierSource_savePhoneRemark" method="post">电话 <input name="remark.telNum"> 备注 <input name="remark.content"> <button type="submit">保存</button></form>
<h2>拨打</h2>
<form action="/srm/supplierSource_call" method="post">资源ID <input name="source.id"> 电话 <input name="source.contactPhone"> <button type="submit">拨打</button></form>
</body>
</html>
