<html><head><meta charset="UTF-8"></head><body>
<p>${msg!}</p>
<table border="1">
  <tr><th>客户 / 供应商</th><td>${(visitReport.customerName)!}${(visitReport.supplierName)!}</td></tr>
  <tr><th>项目</th><td>${(visitReport.projectName)!}</td></tr>
  <tr><th>拜访日期 / 方式</th><td>${(visitReport.visitDate?date)!} / ${(visitReport.visitWay)!}</td></tr>
  <tr><th>内容</th><td>${(visitReport.content)!}</td></tr>
  <tr><th>机会</th><td>${(visitReport.chance)!}</td></tr>
  <tr><th>创建人</th><td>${(visitReport.createUserName)!} ${(visitReport.createTime?datetime)!}</td></tr>
</table>
<#if (msg!"")?contains("SRM")>
<p><a href="${admin_host!}/srm/visitReport_show?visitReport.id=${(visitReport.id?c)!}">${admin_host!}/srm/visitReport_show?visitReport.id=${(visitReport.id?c)!}</a></p>
<#else>
<p><a href="${admin_host!}/crm/visitReport_show?visitReport.id=${(visitReport.id?c)!}">${admin_host!}/crm/visitReport_show?visitReport.id=${(visitReport.id?c)!}</a></p>
</#if>
</body></html>
