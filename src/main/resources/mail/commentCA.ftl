<html><head><meta charset="UTF-8"></head><body>
<p>客户开户 - ${(user.name)!}添加了备注。</p>
<table border="1">
  <tr><th>申请编号</th><td>${(info.serial)!}</td></tr>
  <tr><th>客户</th><td>${(info.customerCode)!} ${(info.companyName)!} ${(info.companyEnName)!}</td></tr>
  <tr><th>账套</th><td>${(info.ledger)!}</td></tr>
  <tr><th>信用额度</th><td>${(info.credit)!} ${(info.currencyName)!}</td></tr>
  <tr><th>申请人</th><td>${(info.createUserName)!}</td></tr>
<#list (creditList![]) as c>
  <tr><th>账期 ${(c.productLine)!}</th><td>${(c.businessCompany)!} ${(c.periodType)!} ${(c.periodDays)!} ${(c.clearingCurrency)!} ${(c.remark)!}</td></tr>
</#list>
  <tr><th>${(user.name)!} ${(date?datetime)!}</th><td>${detail!}</td></tr>
<#list (names![]) as n>
  <tr><th>${n!} ${(times[n_index])!}</th><td>${(comms[n_index])!}</td></tr>
</#list>
</table>
<p><a href="${admin_host!}/approval/caApproval_show?infoId=${(info.id?c)!}">${admin_host!}/approval/caApproval_show?infoId=${(info.id?c)!}</a></p>
</body></html>
