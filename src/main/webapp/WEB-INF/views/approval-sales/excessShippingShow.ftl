<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Excess shipping ${(esMain.cogobuyNo)!}</title></head>
<body>
<p><a href="/approval/excessShipping_allApproval">Excess shipping approvals</a></p>
<h1>Excess shipping ${(esMain.cogobuyNo)!}</h1>
<p>Ledger ${(esMain.ledger)!} - customer ${(esMain.customerShortName)!} (${(esMain.customerCode)!}) - sales ${(esMain.personName)!}
 - step ${nodeCode!}</p>
<form action="/approval/excessShipping_updateRemark" method="post">
  <input type="hidden" name="esMainId" value="${esMain.id}"><input name="remark" value="${(esMain.remark)!}"> <input type="submit" value="Save remark">
</form>
<h2>Inventory</h2>
<ul><#list (esMain.detailList)![] as d><li>${d.inventoryCode!}</li></#list></ul>
<h2>Overdue</h2>
<table>
  <tr><th>Customer</th><th>Pay terms</th><th>Credit limit</th><th>Balance</th><th>Overdue</th><th>Oldest due</th></tr>
  <#list (esMain.cusOverArResultList)![] as r>
  <tr><td>${r.cusName!}</td><td>${r.payCond!}</td><td>${r.creditLimit!}</td><td>${r.isum!}</td><td>${r.overAmount!}</td><td>${(r.overMinDate?string("yyyy-MM-dd"))!}</td></tr>
  </#list>
</table>
<h2>Receivables</h2>
<table>
  <tr><th>Doc</th><th>Date</th><th>Product line</th><th>Currency</th><th>Remaining</th><th>Terms</th><th>Due</th></tr>
  <#list (esMain.custARList)![] as a>
  <tr><td>${a.docno!}</td><td>${(a.fdate?string("yyyy-MM-dd"))!}</td><td>${a.productLine!}</td><td>${a.currency!}</td><td>${a.remainamt!}</td>
      <td>${a.erppaymenttype!}</td><td>${(a.duedate?string("yyyy-MM-dd"))!}</td></tr>
  </#list>
</table>
<#if haveAuthority && !flowIsDelOrDone><p><a href="/approval/approval_approve?parent=T_ExcessShippingApproval&amp;parentId=${esMain.id}">Approve</a></p></#if>
<h2>Mail to</h2>
<ul><#list (userMails!{})?keys as m><li>${m} ${userMails[m]!}</li></#list></ul>
</body>
</html>
