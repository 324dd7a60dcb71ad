<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>询价单列表</title></head>
<body>
<h2>询价单列表</h2>
<form action="/admin/inquiry_index" method="get">
  客户 <input name="companyName" value="${companyName!}">
  料号 <input name="inventoryCode" value="${inventoryCode!}">
  状态 <input name="status" value="${(status?c)!}">
  <button type="submit">查询</button>
</form>
<form action="/admin/quotation_addFromInquiry" method="get">
<table border="1">
  <tr><th></th><th>编号</th><th>客户</th><th>项数</th><th>状态</th><th>创建时间</th><th>报价单</th></tr>
  <#list (pages.list)![] as i>
  <tr>
    <td><input type="checkbox" name="inquiryId" value="${i.id?c}"></td>
    <td><a href="/admin/inquiry_show?id=${i.id?c}">${i.code!}</a></td>
    <td>${i.companyName!}</td><td>${i.count!}</td><td>${(i.status?c)!}</td><td>${(i.createTime?string('yyyy-MM-dd'))!}</td><td>${i.quotationCode!}</td>
  </tr>
  </#list>
</table>
<button type="submit">从询价单报价</button>
</form>
<p>共 ${(pages.count)!0} 条, 第 ${(pages.pageNo)!1} 页 <a href="/admin/inquiry_index?pageNo=${(pages.pageNo!1) + 1}">下一页</a></p>
</body>
</html>
