<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>拜访报告</title></head>
<body>
<p><a href="/srm/supplier_index">供应商</a> - <a href="/srm/visitReport_addIndex">新增拜访报告</a></p>
<h1>拜访报告</h1>
<form action="/srm/visitReport_index" method="get">
  <input name="visitReport.condition" value="${(visitReport.condition)!}"> 起 <input name="visitReport.startTime"> 止 <input name="visitReport.endTime"> <button type="submit">查询</button>
</form>
<p>共 ${(pages.count)!0} 条</p>
<table>
  <tr><th>拜访时间</th><th>供应商</th><th>方式</th><th>内容</th><th>创建人</th><th></th></tr>
  <#list (pages.list)![] as r>
  <tr><td>${(r.visitDate?string('yyyy-MM-dd'))!}</td><td>${r.supplierName!}</td><td>${r.visitWay!}</td><td>${r.content!}</td><td>${r.createUserName!}</td>
    <td><a href="/srm/visitReport_show?visitReport.id=${r.id?c}">查看</a></td></tr>
  </#list>
</table>
</body>
</html>
