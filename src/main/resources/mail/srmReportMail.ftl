<html><head><meta charset="UTF-8"></head><body>
<p>${msg!}</p>
<table border="1">
  <tr><th>供应商</th><td>${(visitReport.supplierName)!}</td></tr>
  <tr><th>联系人</th><td>${(visitReport.contactName)!} ${(visitReport.contactEmail)!}</td></tr>
  <tr><th>拜访日期 / 方式</th><td>${(visitReport.visitDate?date)!} / ${(visitReport.visitWay)!}</td></tr>
  <tr><th>内容</th><td>${(visitReport.content)!}</td></tr>
  <tr><th>机会</th><td>${(visitReport.chance)!}</td></tr>
  <tr><th>创建人</th><td>${(visitReport.createUserName)!} ${(visitReport.createTime?datetime)!}</td></tr>
</table>
<p><a href="${admin_host!}/srm/visitReport_show?visitReport.id=${(visitReport.id?c)!}">${admin_host!}/srm/visitReport_show?visitReport.id=${(visitReport.id?c)!}</a></p>
</body></html>
