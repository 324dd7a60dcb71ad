<#-- printable cost claim with its lines (cost_print) -->
<#assign c = costApproval>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Cost claim ${c.serialNo!}</title></head>
<body>
<h1>Cost claim ${c.serialNo!} (${c.category!})</h1>
<table>
  <tr><th>Applicant</th><td>${c.createUserName!}</td><th>Created</th><td>${(c.createTime?string("yyyy-MM-dd HH:mm"))!}</td></tr>
  <tr><th>BU / department</th><td>${c.buName!} / ${c.departmentName!}</td><th>Currency</th><td>${c.currencyName!} (${(c.rate?c)!})</td></tr>
  <#if c.category! == "travel"><tr><th>Travel</th><td colspan="3">${(c.startDate?string("yyyy-MM-dd"))!} - ${(c.endDate?string("yyyy-MM-dd"))!} ${c.travelPlaceName!}: ${c.travelPurpose!}</td></tr></#if>
  <#if c.category! == "dept"><tr><th>Department cost type</th><td colspan="3">${c.departmentCostTypeName!}</td></tr></#if>
</table>
<#include "costLines.ftl">
<p>Total ${(c.totalSum?c)!} - Debt ${(c.debt?c)!} - Deduct ${(c.deduct?c)!}</p>
<#if c.prompt??><p>${c.prompt}</p></#if>
</body>
</html>
