<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Order approval ${(orderApproval.id)!}</title></head>
<body>
<p><a href="/approval/orderApproval_index">Order approvals</a><#if canEdit> - <a href="/approval/orderApproval_add?id=${orderApproval.id}">Edit</a></#if></p>
<h1>Order approval ${(orderApproval.id)!} (${(orderApproval.status)!})</h1>
<form method="post" action="/approval/orderApproval_approval">
<input type="hidden" name="id" value="${(orderApproval.id)!}">
<table>
  <tr><th></th><th>Row</th><th>Inventory</th><th>Name</th><th>Quantity</th><th>Unit price</th><th>Status</th><th>Approved by</th></tr>
  <#list (orderApproval.orderApprovalDetails)![] as d>
  <tr><td><input type="checkbox" name="orderApprovalDetailList[${d_index}].id" value="${d.id}" checked></td><td>${d.rowNo!}</td><td>${d.inventoryCode!}</td>
      <td>${d.inventoryName!}</td><td>${d.quantity!}</td><td>${d.unitPrice!}</td><td>${d.status!}</td><td>${d.approvalUser!}</td></tr>
  </#list>
</table>
<#if haveAuthority>
<button type="submit">Approve</button>
<button type="submit" formaction="/approval/orderApproval_back">Send back</button>
</#if>
<#if canGivenup><button type="submit" formaction="/approval/orderApproval_abandon">Withdraw my approval</button></#if>
</form>
<h2>Stock</h2>
<ul><#list countStock![] as row><li>${row[1]!}: ${row[0]!}</li></#list></ul>
<h2>Flow</h2>
<ol><#list approvalStatusList![] as s><li>${s.notes!}<#if (approvalCurrentStatus.nextStatusId)?? && approvalCurrentStatus.nextStatusId == s.id> (waiting)</#if></li></#list></ol>
<p>Mail to: <#list userMails?keys as m>${m}<#if defaultUsers?seq_contains(m)> (default)</#if> </#list></p>
<p><a href="/approval/comment_index?parent=T_OrderApproval&parentId=${(orderApproval.id)!}">Comments and attachments</a></p>
</body>
</html>
