<#-- the paid payment requests (NewPaymentApprovalAction.downloadPLP): an HTML table that Excel opens as paymentList.xls -->
<html xmlns:o="urn:schemas-microsoft-com:office:office" xmlns:x="urn:schemas-microsoft-com:office:excel">
<head><meta http-equiv="Content-Type" content="text/html; charset=utf-8"></head>
<body>
<table border="1">
  <tr><th>申请编号</th><th>供应商</th><th>产品大类</th><th>付款金额</th><th>币种</th><th>付款时间</th><th>总账号</th><th>付款公司</th><th>BU</th><th>申请人</th></tr>
<#list list as p>
  <tr><td>${p.seriesNum!}</td><td>${p.vendorName!}</td><td>${p.inventoryClass!}</td><td style="mso-number-format:'0.00'"><#if p.sumprice??>${p.sumprice?string("0.00")}</#if></td>
      <td>${p.currency!}</td><td><#if p.paidTime??>${p.paidTime?string("yyyy-MM-dd HH:mm")}</#if></td><td>${p.ledger!}</td><td>${p.payCompanyName!}</td>
      <td>${p.bussinessUnit!}</td><td>${p.createUserName!}</td></tr>
</#list>
</table>
</body>
</html>
