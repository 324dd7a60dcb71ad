<html><head><meta charset="UTF-8"></head><body>
<p>${msg!}</p>
<table border="1">
  <tr><th>申请编号</th><td>${(forwarderInfo.cogobuyNo)!}</td></tr>
  <tr><th>客户</th><td>${(forwarderInfo.customerCode)!} ${(forwarderInfo.customerName)!}</td></tr>
  <tr><th>收货单位</th><td>${(forwarderInfo.deliverUnit)!}</td></tr>
  <tr><th>收货地址</th><td>${(forwarderInfo.deliverAdd)!} ${(forwarderInfo.deliverEnAdd)!}</td></tr>
  <tr><th>联系人</th><td>${(forwarderInfo.contactName)!} ${(forwarderInfo.officePhone)!}</td></tr>
  <tr><th>提交人</th><td>${(forwarderInfo.submitPersonName)!}</td></tr>
  <tr><th>提交时间</th><td>${(forwarderInfo.createTime?datetime)!}</td></tr>
</table>
<p><a href="${admin_host!}/approval/caForwarderApproval_index?forwarderInfo.id=${(forwarderInfo.id?c)!}">${admin_host!}/approval/caForwarderApproval_index?forwarderInfo.id=${(forwarderInfo.id?c)!}</a></p>
</body></html>
