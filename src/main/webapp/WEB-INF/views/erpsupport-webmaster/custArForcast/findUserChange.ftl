<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>User changes</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/erpsupport/custArForcast_find">AR forecast</a> - <a href="/erpsupport/custArForcast_findBaddebt">Bad debts</a> - <a href="/erpsupport/custArForcast_findARNote">AR notes</a> - <a href="/erpsupport/custArForcast_findARList?custOverAR.inputDate=">Overdue AR</a> - <a href="/erpsupport/custArForcast_findCustOverARResult?custOverARResult.inputDate=">Overdue AR result</a> - <a href="/erpsupport/custArForcast_findARCCMail">AR CC mail</a> - <a href="/erpsupport/custArForcast_findUserChange">User changes</a></p>
<form action="/erpsupport/custArForcast_findUserChange" method="get">
  BU <input name="userChange.bu" value="${(userChange.bu)!}">
  Person <input name="userChange.personName" value="${(userChange.personName)!}">
  To user <input name="userChange.toADUserName" value="${(userChange.toADUserName)!}">
  <button type="submit">Search</button>
</form>
<form action="/erpsupport/custArForcast_addUserChange" method="post">
  BU <input name="userChange.bu"> Ledger <input name="userChange.ledger"> Person code <input name="userChange.personCode"> Person <input name="userChange.personName">
  Customer code <input name="userChange.custCode"> Customer <input name="userChange.custName"> To user id <input name="userChange.toADUserId"> To user <input name="userChange.toADUserName">
  <button type="submit">Add</button>
</form>
<p>${(pages.count)!0} rows</p>
<table>
  <tr><th>BU</th><th>Ledger</th><th>Person</th><th>Customer</th><th>To user</th><th>Maintained</th><th>By</th><th></th></tr>
  <#list (pages.list)![] as u>
  <tr><td>${u.bu!}</td><td>${u.ledger!}</td><td>${u.personCode!} ${u.personName!}</td><td>${u.custCode!} ${u.custName!}</td><td>${u.toADUserId!} ${u.toADUserName!}</td><td>${(u.maintTime?datetime)!}</td><td>${u.maintUser!}</td>
    <td><form action="/erpsupport/custArForcast_updateUserChange" method="post"><input type="hidden" name="userChange.autoId" value="${u.autoId?c}">
      <#list ["bu","ledger","personCode","personName","custCode","custName","toADUserId","toADUserName"] as f><input type="hidden" name="userChange.${f}" value="${(u[f])!}"></#list>
      <input type="hidden" name="userChange.isDelete" value="1"><input type="hidden" name="custARNote.isDelete" value="1"><button type="submit">Delete</button></form></td></tr>
  </#list>
</table>
</body></html>
