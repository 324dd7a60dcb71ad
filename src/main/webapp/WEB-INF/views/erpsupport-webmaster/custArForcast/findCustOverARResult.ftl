<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>Overdue AR result</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/erpsupport/custArForcast_find">AR forecast</a> - <a href="/erpsupport/custArForcast_findBaddebt">Bad debts</a> - <a href="/erpsupport/custArForcast_findARNote">AR notes</a> - <a href="/erpsupport/custArForcast_findARList?custOverAR.inputDate=">Overdue AR</a> - <a href="/erpsupport/custArForcast_findCustOverARResult?custOverARResult.inputDate=">Overdue AR result</a> - <a href="/erpsupport/custArForcast_findARCCMail">AR CC mail</a> - <a href="/erpsupport/custArForcast_findUserChange">User changes</a></p>
<form action="/erpsupport/custArForcast_findCustOverARResult" method="get">
  Input date (yyyyMMdd) <input name="custOverARResult.inputDate" value="${(custOverARResult.inputDate)!}">
  Customer code <input name="custOverARResult.cusCode" value="${(custOverARResult.cusCode)!}">
  Customer <input name="custOverARResult.cusName" value="${(custOverARResult.cusName)!}">
  Sales <input name="custOverARResult.salesName" value="${(custOverARResult.salesName)!}">
  <button type="submit">Search</button>
</form>
<form action="/erpsupport/custArForcast_exportCustOverARResult" method="get"><input type="hidden" name="custOverARResult.inputDate" value="${(custOverARResult.inputDate)!}"><button type="submit">Export</button></form>
<p>${(pages.count)!0} rows</p>
<table>
  <tr><th>BU</th><th>Code</th><th>Customer</th><th>Sales</th><th>Payment</th><th>Credit limit</th><th>Currency</th><th>Sum</th><th>Overdue</th><th>Oldest overdue</th></tr>
  <#list (pages.list)![] as r>
  <tr><td>${r.bu!}</td><td>${r.cusCode!}</td><td>${r.cusName!}</td><td>${r.salesName!}</td><td>${r.payCond!}</td><td>${r.creditLimit!}</td><td>${r.exchName!}</td><td>${r.isum!}</td><td>${r.overAmount!}</td><td>${(r.overMinDate?date)!}</td></tr>
  </#list>
</table>
</body></html>
