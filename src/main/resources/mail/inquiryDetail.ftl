<html><head><meta charset="UTF-8"></head><body>
<table border="1">
  <tr><th>询价单号</th><td>${(inquiry.code)!}</td></tr>
  <tr><th>公司</th><td>${(inquiry.companyName)!}</td></tr>
  <tr><th>型号数</th><td>${(inquiry.count)!}</td></tr>
  <tr><th>询价时间</th><td>${(inquiry.createTime?datetime)!}</td></tr>
  <tr><th>备注</th><td>${(inquiry.remarks)!}</td></tr>
<#list (inquiry.TInquiryDetails)![] as d>
  <tr><th>${(d.inventoryCode)!}</th><td>${(d.quantity)!} ${(d.expectDate?date)!}</td></tr>
</#list>
</table>
</body></html>
