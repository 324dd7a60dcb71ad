<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>ERP document locks</title></head>
<body>
<p><a href="/admin/index">Home</a></p>
<#if msg??><p>${msg}</p></#if>
<form action="/erpsupport/erpTool_findLockvouch" method="get">
  Ledger <input name="lockvouch.ledger" value="${(lockvouch.ledger)!}">
  Year <input name="lockvouch.ledgerYear" value="${(lockvouch.ledgerYear)!}">
  <button type="submit">Search</button>
</form>
<table>
  <tr><th>Id</th><th>Document type</th><th>Document</th><th>Function</th><th>User</th><th>Work station</th><th></th></tr>
  <#list (pages.list)![] as l>
  <tr><td>${(l.autoID?c)!}</td><td>${l.cvouchType!}</td><td>${l.id!}</td><td>${l.cauth!}</td><td>${l.cuser!}</td><td>${l.cworkStation!}</td>
    <td><form action="/erpsupport/erpTool_deleteLockvouch" method="post"><input type="hidden" name="lockvouch.ledger" value="${(lockvouch.ledger)!}"><input type="hidden" name="lockvouch.ledgerYear" value="${(lockvouch.ledgerYear)!}"><input type="hidden" name="lockvouch.autoID" value="${(l.autoID?c)!}"><button type="submit">Unlock</button></form></td></tr>
  </#list>
</table>
</body></html>
