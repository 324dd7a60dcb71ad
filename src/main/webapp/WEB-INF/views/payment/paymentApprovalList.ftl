<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Payment requests</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/payment/paymentApproval_showCreate">New request</a> - <a href="/payment/paymentApproval_listAll">All requests</a> - <a href="/payment/paymentApproval_listPendding">Waiting for me</a></p>
<h1>Payment requests (${queryType!})</h1>
<form method="get" action="/payment/paymentApproval_listAll">
  Vendor <input name="vendorName" value="${vendorName!}"> Product line <input name="productLine" value="${productLine!}">
  BU <select name="buId"><option value="">all</option><#list buList![] as bu><option value="${bu.id?c}">${bu.name!}</option></#list></select>
  Step <select name="statusCode"><option value="">all</option><#list paymentApprovalStatuss![] as s><option value="${s.code!}">${s.flowStatusName!}</option></#list></select>
  <button type="submit">Search</button>
  <a href="/payment/paymentApproval_downloadPaymentList">Excel</a>
</form>
<table>
  <tr><th>No.</th><th>BU</th><th>Vendor</th><th>Product line</th><th>Amount</th><th>Created</th><th>Current step</th></tr>
  <#if pages?? && pages.list??><#list pages.list as p>
  <tr><td><a href="/payment/paymentApproval_show?id=${p.id?c}">${p.seriesNum!}</a></td><td>${p.bussinessUnit!}</td><td>${p.vendorName!}</td>
      <td>${p.inventoryClass!}</td><td>${p.sumprice!} ${p.currency!}</td><td>${(p.createTime?datetime)!}</td><td>${(p.currApproval.notes)!}</td></tr>
  </#list></#if>
</table>
<p>${(pages.count)!0} requests</p>
</body>
</html>
