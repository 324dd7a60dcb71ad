<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Forwarders</title></head>
<body>
<p><a href="/approval/caForwarderApproval_listAll">Forwarder requests</a></p>
<form action="/approval/caForwarderApproval_allForwarderList" method="post">
  Customer <input name="forwarderInfo.customerName" value="${(forwarderInfo.customerName)!}"> Consignee <input name="forwarderInfo.deliverUnit" value="${(forwarderInfo.deliverUnit)!}">
  <input type="submit" value="Search">
</form>
<h1>Forwarders (${(forwarderList![])?size})</h1>
<table>
  <tr><th>No.</th><th>Ledger</th><th>Customer</th><th>Consignee</th><th>Address</th><th>Contact</th><th>In use</th><th></th></tr>
  <#list forwarderList![] as f>
  <tr><td><a href="/approval/caForwarderApproval_show?forwarderInfo.id=${f.id}">${f.cogobuyNo!f.id}</a></td><td>${f.u8ledger!}</td><td>${f.customerName!} (${f.customerCode!})</td>
      <td>${f.deliverUnit!}</td><td>${f.deliverAdd!}</td><td>${f.contactName!} ${f.officePhone!}</td><td>${f.flag!}</td>
      <td><a href="/approval/caForwarderApproval_updateForwarderByID?forwarderInfo.id=${f.id}&amp;forwarderInfo.flag=<#if (f.flag!'')=='Y'>N<#else>Y</#if>">switch</a></td></tr>
  </#list>
</table>
</body>
</html>
