<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>报价单列表</title></head>
<body>
<h2>报价单列表</h2>
<p><a href="/admin/quotation_add">新建报价单</a> | <a href="/admin/quotation_add?type=F">传真报价</a> | <a href="/admin/inquiry_index">询价单</a></p>
<form action="/admin/quotation_index" method="get">
  客户 <input name="quotation.companyName" value="${(quotation.companyName)!}">
  料号 <input name="quotation.inventoryCode" value="${(quotation.inventoryCode)!}">
  <button type="submit">查询</button>
</form>
<table border="1">
  <tr><th>编号</th><th>客户</th><th>创建时间</th><th>有效期</th><th>状态</th><th></th></tr>
  <#list (pages.list)![] as q>
  <tr>
    <td><a href="/admin/quotation_show?id=${q.id?c}">${q.code!}</a></td>
    <td>${q.companyName!}</td><td>${(q.createTime?string('yyyy-MM-dd'))!}</td><td>${(q.validDate?string('yyyy-MM-dd'))!}</td>
    <td>${(q.status?c)!}</td>
    <td><form action="/admin/quotation_update" method="post"><input type="hidden" name="id" value="${q.id?c}"><input name="remarks"><button type="submit">删除</button></form></td>
  </tr>
  </#list>
</table>
<p>共 ${(pages.count)!0} 条, 第 ${(pages.pageNo)!1} 页 <a href="/admin/quotation_index?pageNo=${(pages.pageNo!1) + 1}">下一页</a></p>
</body>
</html>
