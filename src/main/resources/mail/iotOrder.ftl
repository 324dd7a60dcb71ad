<html><head><meta charset="UTF-8"></head><body>
<p>${msg!}</p>
<table border="1">
  <tr><th>订单编号</th><td>${(iotOrder.orderNo)!}</td></tr>
  <tr><th>客户</th><td>${(iotOrder.customerName)!}</td></tr>
  <tr><th>硬蛋项目</th><td>${(iotOrder.iotId)!} ${(iotOrder.iotName)!}</td></tr>
  <tr><th>服务标签</th><td>${(iotOrder.labelName)!}</td></tr>
  <tr><th>含税金额</th><td>${(iotOrder.taxPriceSum)!} ${(iotOrder.currencyName)!}</td></tr>
  <tr><th>申请人</th><td>${(iotOrder.createUserName)!} ${(iotOrder.deptName)!}</td></tr>
  <tr><th>申请时间</th><td>${(iotOrder.createTime?datetime)!}</td></tr>
</table>
<p><a href="${admin_host!}/crm/iotOrder_show?iotOrder.id=${(iotOrder.id?c)!}">${admin_host!}/crm/iotOrder_show?iotOrder.id=${(iotOrder.id?c)!}</a></p>
</body></html>
