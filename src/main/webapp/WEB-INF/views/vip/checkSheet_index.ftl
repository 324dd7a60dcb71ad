<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Check sheets</title></head>
<body>
<#include "_nav.ftl">
<h1>Check sheets</h1>
<table border="1">
<tr><th>Customer</th><th>Pay date</th><th>Currency</th><th>Amount</th><th>Remarks</th><th>Lines</th></tr>
<#if pages?? && pages.list??><#list pages.list as c>
<tr><td>${(c.TCustomer.fullName)!}</td><td>${(c.payDate?string("yyyy-MM-dd"))!}</td><td>${(c.TCurrency.name)!}</td>
<td>${c.sum!}</td><td>${c.remarks!}</td>
<td><#list c.TCheckSheetDetails![] as d>${(d.TDispatchDetail.orderNo)!} ${(d.TDispatchDetail.inventoryCode)!} ${d.taxSum!}<br></#list></td></tr>
</#list></#if>
</table>
</body>
</html>
