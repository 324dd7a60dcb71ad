<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Forwarder requests</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/approval/caForwarderApproval_index">New</a> - <a href="/approval/caForwarderApproval_listOpening">Waiting</a>
 - <a href="/approval/caForwarderApproval_listDraft">Drafts</a> - <a href="/approval/caForwarderApproval_listAll">All</a> - <a href="/approval/caForwarderApproval_allForwarderList">Forwarders</a></p>
<form method="post">
  Customer <input name="forwarderInfo.customerName" value="${(forwarderInfo.customerName)!}"> <input type="submit" value="Search">
</form>
<h1>Forwarder requests (${(pages.count)!0})</h1>
<table>
  <tr><th>No.</th><th>Ledger</th><th>Customer</th><th>Consignee</th><th>Address</th><th>Contact</th><th>Sales</th><th>Status</th><th>Created</th></tr>
  <#list (pages.list)![] as f>
  <tr><td><#if (f.status!'')==''><a href="/approval/caForwarderApproval_index?forwarderInfo.id=${f.id}">${f.cogobuyNo!f.id}</a><#else><a href="/approval/caForwarderApproval_show?forwarderInfo.id=${f.id}">${f.cogobuyNo!f.id}</a></#if></td>
      <td>${f.u8ledger!}</td><td>${f.customerName!} (${f.customerCode!})</td><td>${f.deliverUnit!}</td><td>${f.deliverAdd!}</td><td>${f.contactName!} ${f.officePhone!}</td>
      <td>${f.submitPersonName!}</td><td>${f.status!}</td><td>${(f.createTime?string("yyyy-MM-dd HH:mm"))!}</td></tr>
  </#list>
</table>
</body>
</html>
