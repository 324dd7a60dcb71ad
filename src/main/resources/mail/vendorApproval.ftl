<html><head><meta charset="UTF-8"></head><body>
<p>${msg!}</p>
<table border="1">
  <tr><th>申请编号</th><td>${(info.serialNo)!}</td></tr>
  <tr><th>供应商</th><td>${(info.enName)!} ${(info.chName)!}</td></tr>
  <tr><th>类型</th><td>${(info.type)!}</td></tr>
  <tr><th>BU</th><td>${(info.buName)!}</td></tr>
  <tr><th>付款条件</th><td>${(info.payTypeName)!} ${(info.periodType)!} ${(info.periodDays)!}</td></tr>
  <tr><th>币种 / 信用额度</th><td>${(info.currencyName)!} / ${(info.credit)!}</td></tr>
</table>
<p><a href="${admin_host!}/approval/vendorApproval_show?infoId=${(info.id?c)!}">${admin_host!}/approval/vendorApproval_show?infoId=${(info.id?c)!}</a></p>
</body></html>
