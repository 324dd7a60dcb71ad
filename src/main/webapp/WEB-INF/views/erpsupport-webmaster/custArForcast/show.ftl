<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>AR forecast</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/erpsupport/custArForcast_find">AR forecast</a> - <a href="/erpsupport/custArForcast_findBaddebt">Bad debts</a> - <a href="/erpsupport/custArForcast_findARNote">AR notes</a> - <a href="/erpsupport/custArForcast_findARList?custOverAR.inputDate=">Overdue AR</a> - <a href="/erpsupport/custArForcast_findCustOverARResult?custOverARResult.inputDate=">Overdue AR result</a> - <a href="/erpsupport/custArForcast_findARCCMail">AR CC mail</a> - <a href="/erpsupport/custArForcast_findUserChange">User changes</a></p>
<form action="/erpsupport/custArForcast_find" method="get">
  Month (yyyyMM) <input name="custArForcast.queryDate" value="${(custArForcast.queryDate)!}">
  BU <input name="custArForcast.bu" value="${(custArForcast.bu)!}">
  Customer <input name="custArForcast.custName" value="${(custArForcast.custName)!}">
  Sales <input name="custArForcast.adUserName" value="${(custArForcast.adUserName)!}">
  <button type="submit">Search</button>
</form>
<form action="/erpsupport/custArForcast_export" method="get"><input type="hidden" name="custArForcast.queryDate" value="${(custArForcast.queryDate)!}"><button type="submit">Export</button></form>
<p>${(pages.count)!0} rows</p>
<table>
  <tr><th>BU</th><th>Code</th><th>Customer</th><th>Payment</th><th>Sales</th><th>Currency</th><th>Overdue</th><th>W1</th><th>W2</th><th>W3</th><th>W4</th><th>W5</th><th>Forecast</th><th>Received</th><th>Difference</th></tr>
  <#list (pages.list)![] as f>
  <tr><td>${f.bu!}</td><td>${f.custCode!}</td><td>${f.custName!}</td><td>${f.paymentType!}</td><td>${f.adUserName!}</td><td>${f.currency!}</td><td>${f.amoutOver!}</td><td>${f.weekAmout1!}</td><td>${f.weekAmout2!}</td><td>${f.weekAmout3!}</td><td>${f.weekAmout4!}</td><td>${f.weekAmout5!}</td><td>${f.forcastARAmout!}</td><td>${f.realARBackAmout!}</td><td>${f.divergenceAr!}</td></tr>
  </#list>
</table>
</body></html>
