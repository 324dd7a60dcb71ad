<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>Overdue AR</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/erpsupport/custArForcast_find">AR forecast</a> - <a href="/erpsupport/custArForcast_findBaddebt">Bad debts</a> - <a href="/erpsupport/custArForcast_findARNote">AR notes</a> - <a href="/erpsupport/custArForcast_findARList?custOverAR.inputDate=">Overdue AR</a> - <a href="/erpsupport/custArForcast_findCustOverARResult?custOverARResult.inputDate=">Overdue AR result</a> - <a href="/erpsupport/custArForcast_findARCCMail">AR CC mail</a> - <a href="/erpsupport/custArForcast_findUserChange">User changes</a></p>
<form action="/erpsupport/custArForcast_findARList" method="get">
  Input date (yyyyMMdd) <input name="custOverAR.inputDate" value="${(custOverAR.inputDate)!}">
  Ledger <input name="custOverAR.u8ledger" value="${(custOverAR.u8ledger)!}">
  Customer code <input name="custOverAR.cusCode" value="${(custOverAR.cusCode)!}">
  Customer <input name="custOverAR.cusName" value="${(custOverAR.cusName)!}">
  Document <input name="custOverAR.docNO" value="${(custOverAR.docNO)!}">
  <button type="submit">Search</button>
</form>
<p>${(pages.count)!0} rows</p>
<p>Total ${(sumData.isum)!} - remaining ${(sumData.remainAmt)!}</p>
<table>
  <tr><th>Ledger</th><th>Document</th><th>Date</th><th>Code</th><th>Customer</th><th>Sales</th><th>Currency</th><th>Sum</th><th>Remaining</th><th>Due</th></tr>
  <#list (pages.list)![] as a>
  <tr><td>${a.u8ledger!}</td><td>${a.docNO!}</td><td>${(a.fdate?date)!}</td><td>${a.cusCode!}</td><td>${a.cusName!}</td><td>${a.salesName!}</td><td>${a.currency!}</td><td>${a.isum!}</td><td>${a.remainAmt!}</td><td>${(a.dueDate?date)!}</td></tr>
  </#list>
</table>
</body></html>
