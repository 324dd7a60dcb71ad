<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>Bad debts</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/erpsupport/custArForcast_find">AR forecast</a> - <a href="/erpsupport/custArForcast_findBaddebt">Bad debts</a> - <a href="/erpsupport/custArForcast_findARNote">AR notes</a> - <a href="/erpsupport/custArForcast_findARList?custOverAR.inputDate=">Overdue AR</a> - <a href="/erpsupport/custArForcast_findCustOverARResult?custOverARResult.inputDate=">Overdue AR result</a> - <a href="/erpsupport/custArForcast_findARCCMail">AR CC mail</a> - <a href="/erpsupport/custArForcast_findUserChange">User changes</a></p>
<form action="/erpsupport/custArForcast_findBaddebt" method="get">
  Ledger <input name="baddebt.ledger" value="${(baddebt.ledger)!}">
  Customer code <input name="baddebt.custCode" value="${(baddebt.custCode)!}">
  Document <input name="baddebt.docNo" value="${(baddebt.docNo)!}">
  <button type="submit">Search</button>
</form>
<form action="/erpsupport/custArForcast_addBaddebt" method="post">
  Ledger <input name="baddebt.ledger"> Customer code <input name="baddebt.custCode"> Document <input name="baddebt.docNo">
  Type <input name="baddebt.docNoType"> <button type="submit">Add</button>
</form>
<p>${(pages.count)!0} rows</p>
<table>
  <tr><th>Ledger</th><th>Code</th><th>Customer</th><th>Document</th><th>Type</th><th>Maintained</th><th>By</th><th></th></tr>
  <#list (pages.list)![] as b>
  <tr><td>${b.ledger!}</td><td>${b.custCode!}</td><td>${b.custName!}</td><td>${b.docNo!}</td><td>${b.docNoType!}</td><td>${(b.maintDate?datetime)!}</td><td>${b.maintUser!}</td>
    <td><form action="/erpsupport/custArForcast_delBaddebt" method="post"><input type="hidden" name="baddebt.autoid" value="${b.autoid?c}"><button type="submit">Delete</button></form></td></tr>
  </#list>
</table>
</body></html>
