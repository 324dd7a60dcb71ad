<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>AR CC mail</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/erpsupport/custArForcast_find">AR forecast</a> - <a href="/erpsupport/custArForcast_findBaddebt">Bad debts</a> - <a href="/erpsupport/custArForcast_findARNote">AR notes</a> - <a href="/erpsupport/custArForcast_findARList?custOverAR.inputDate=">Overdue AR</a> - <a href="/erpsupport/custArForcast_findCustOverARResult?custOverARResult.inputDate=">Overdue AR result</a> - <a href="/erpsupport/custArForcast_findARCCMail">AR CC mail</a> - <a href="/erpsupport/custArForcast_findUserChange">User changes</a></p>
<form action="/erpsupport/custArForcast_findARCCMail" method="get">
  BU <input name="custARCCMail.bu" value="${(custARCCMail.bu)!}">
  Sales <input name="custARCCMail.salesName" value="${(custARCCMail.salesName)!}">
  Sales mail <input name="custARCCMail.salesEmail" value="${(custARCCMail.salesEmail)!}">
  <button type="submit">Search</button>
</form>
<form action="/erpsupport/custArForcast_addCustARCCMail" method="post">
  BU <input name="custARCCMail.bu"> Sales <input name="custARCCMail.salesName"> Sales mail <input name="custARCCMail.salesEmail"> CC <input name="custARCCMail.ccEmailList"> <button type="submit">Add</button>
</form>
<p>${(pages.count)!0} rows</p>
<table>
  <tr><th>BU</th><th>Sales</th><th>Sales mail</th><th>CC list</th><th>Added</th><th>By</th></tr>
  <#list (pages.list)![] as m>
  <tr><td>${m.bu!}</td><td>${m.salesName!}</td><td>${m.salesEmail!}</td>
    <td><form action="/erpsupport/custArForcast_updateCustARCCMail" method="post"><input type="hidden" name="custARCCMail.autoId" value="${m.autoId?c}"><input type="hidden" name="custARNote.isDelete" value="0"><input name="custARCCMail.ccEmailList" value="${m.ccEmailList!}"><button type="submit">Save</button></form></td>
    <td>${(m.addTime?datetime)!}</td><td>${m.addUser!}</td></tr>
  </#list>
</table>
</body></html>
