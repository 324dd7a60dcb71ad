<html><head><meta charset="UTF-8"></head><body>
<p>${(user.name)!}${action!}了客户开户申请「${infoName!}」，请审核。</p>
<table border="1">
  <tr><th>客户编码</th><td>${(info.customerCode)!}</td></tr>
  <tr><th>中文名 / 英文名</th><td>${(info.fullNameCh)!} / ${(info.fullNameEn)!}</td></tr>
  <tr><th>营业执照号</th><td>${(info.licenseNo)!}</td></tr>
  <tr><th>账套</th><td>${(info.ledger)!}</td></tr>
  <tr><th>附件</th><td>${(attachment.blname)!} ${(attachment.tlname)!} ${(attachment.dpname)!}</td></tr>
</table>
<p><a href="${admin_host!}/approval/customerAccount_show?customerAccountId=${(info.id?c)!}">${admin_host!}/approval/customerAccount_show?customerAccountId=${(info.id?c)!}</a></p>
</body></html>
