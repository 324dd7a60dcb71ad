<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>供应商</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/srm/contact_index">联系人</a> - <a href="/srm/visitReport_index">拜访报告</a></p>
<h1>供应商</h1>
<form action="/srm/supplier_index" method="get">
  <input name="supplier.name" value="${(supplier.name)!}"> 类型 <input name="supplier.supplierType" value="${(supplier.supplierType)!}">
  回访状态 <input name="supplier.callStatus" value="${(supplier.callStatus)!}"> 备注 <input name="supplier.phoneRemark" value="${(supplier.phoneRemark)!}">
  <button type="submit">查询</button>
</form>
<p>共 ${(pages.count)!0} 条</p>
<table>
  <tr><th>名称</th><th>类型</th><th>省份</th><th>联系人</th><th>电话</th><th>跟进人</th><th>回访状态</th><th></th></tr>
  <#list (pages.list)![] as s>
  <tr><td>${s.name!}</td><td>${s.supplierType!}</td><td>${s.province!}</td><td>${s.contactName!}</td><td>${s.contactPhone!}</td>
    <td>${s.followUser!}</td><td>${s.callStatus!}</td><td><a href="/srm/supplier_show?supplier.id=${s.id?c}">查看</a></td></tr>
  </#list>
</table>
<p><#if (pages.pageNo)?? && pages.pageNo gt 1><a href="/srm/supplier_index?pageNo=${pages.pageNo - 1}&supplier.name=${(supplier.name!)?url('UTF-8')}">上一页</a></#if>
   <a href="/srm/supplier_index?pageNo=${((pages.pageNo)!1) + 1}&supplier.name=${(supplier.name!)?url('UTF-8')}">下一页</a></p>
</body>
</html>
