<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>New excess shipping approval</title></head>
<body>
<p><a href="/approval/excessShipping_allApproval">Excess shipping approvals</a></p>
<h1>New excess shipping approval</h1>
<form action="/approval/excessShipping_index" method="get">
  Ledger <select name="ledger"><#list ledgerList![] as l><option value="${l.ledger!}" <#if (ledger!'')==(l.ledger!'')>selected</#if>>${l.ledger!} ${l.unit!}</option></#list></select>
  <input type="submit" value="Change ledger">
</form>
<form action="/approval/excessShipping_create" method="post">
  <input type="hidden" name="key" value="${key!}">
  <input type="hidden" name="esMain.ledger" value="${ledger!}">
  <p>Customer code <input name="esMain.customerCode"> short name <input name="esMain.customerShortName"> licence <input name="esMain.licensecode"></p>
  <p>Currency <select name="esMain.currencyCode"><#list currencyList![] as c><option value="${c.code!}">${c.name!} (${c.code!})</option></#list></select>
     name <input name="esMain.currencyName"></p>
  <p>Sales code <input name="esMain.personCode"> name <input name="esMain.personName"> e-mail <input name="esMain.personEmail"></p>
  <p>Reason <input name="esMain.remark"></p>
  <p>Dispatch list (fills the lines): <input name="cdlcode"> <input type="submit" value="Lines" formaction="/approval/excessShipping_autoAddDetail?ledger=${ledger!}"></p>
  <p>Inventory <input name="esMain.detailList[0].inventoryCode"> <input name="esMain.detailList[1].inventoryCode"> <input name="esMain.detailList[2].inventoryCode"></p>
  <p>Approvers: <input type="submit" value="Show" formaction="/approval/excessShipping_showConfirmMail"> <input name="mails"></p>
  <input type="submit" value="Submit">
</form>
</body>
</html>
