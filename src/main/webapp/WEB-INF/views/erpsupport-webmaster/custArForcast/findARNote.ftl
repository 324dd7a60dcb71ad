<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>AR notes</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/erpsupport/custArForcast_find">AR forecast</a> - <a href="/erpsupport/custArForcast_findBaddebt">Bad debts</a> - <a href="/erpsupport/custArForcast_findARNote">AR notes</a> - <a href="/erpsupport/custArForcast_findARList?custOverAR.inputDate=">Overdue AR</a> - <a href="/erpsupport/custArForcast_findCustOverARResult?custOverARResult.inputDate=">Overdue AR result</a> - <a href="/erpsupport/custArForcast_findARCCMail">AR CC mail</a> - <a href="/erpsupport/custArForcast_findUserChange">User changes</a></p>
<form action="/erpsupport/custArForcast_findARNote" method="get">
  BU <input name="custARNote.bu" value="${(custARNote.bu)!}">
  Customer code <input name="custARNote.custCode" value="${(custARNote.custCode)!}">
  Customer <input name="custARNote.custName" value="${(custARNote.custName)!}">
  <button type="submit">Search</button>
</form>
<form action="/erpsupport/custArForcast_addARNote" method="post">
  BU <input name="custARNote.bu"> Customer code <input name="custARNote.custCode"> Note <input name="custARNote.note"> <button type="submit">Add</button>
</form>
<p>${(pages.count)!0} rows</p>
<table>
  <tr><th>BU</th><th>Code</th><th>Customer</th><th>Note</th><th>Maintained</th><th>By</th><th></th></tr>
  <#list (pages.list)![] as n>
  <tr><td>${n.bu!}</td><td>${n.custCode!}</td><td>${n.custName!}</td>
    <td><form action="/erpsupport/custArForcast_updateARNote" method="post"><input type="hidden" name="custARNote.autoId" value="${n.autoId?c}"><input type="hidden" name="custARNote.isDelete" value="0"><input name="custARNote.note" value="${n.note!}"><button type="submit">Save</button></form></td>
    <td>${(n.maintDate?datetime)!}</td><td>${n.maintUser!}</td>
    <td><form action="/erpsupport/custArForcast_updateARNote" method="post"><input type="hidden" name="custARNote.autoId" value="${n.autoId?c}"><input type="hidden" name="custARNote.isDelete" value="1"><button type="submit">Delete</button></form></td></tr>
  </#list>
</table>
</body></html>
