<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>联系人</title></head>
<body>
<p><a href="/srm/supplier_index">供应商</a> - <a href="/srm/contact_add">新增联系人</a></p>
<h1>联系人</h1>
<form action="/srm/contact_index" method="get"><input name="contact.condition" value="${(contact.condition)!}"> <button type="submit">查询</button></form>
<p>共 ${(pages.count)!0} 条</p>
<table>
  <tr><th>姓名</th><th>供应商</th><th>手机</th><th>邮箱</th><th>职位</th><th>创建人</th><th></th></tr>
  <#list (pages.list)![] as c>
  <tr><td>${c.name!}</td><td>${c.supplierName!}</td><td>${c.phone!}</td><td>${c.email!}</td><td>${c.position!}</td><td>${c.createUser!}</td>
    <td><a href="/srm/contact_show?contact.id=${c.id?c}">查看</a></td></tr>
  </#list>
</table>
</body>
</html>
