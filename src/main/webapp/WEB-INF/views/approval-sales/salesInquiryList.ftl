<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Inquiries</title></head>
<body>
<p><a href="/approval/salesInquiry_add">New inquiry</a> - <a href="/approval/salesInquiry_priceList">Price list</a></p>
<form action="/approval/salesInquiry_index" method="post">
  Customer <input name="customerName" value="${customerName!}"> Inventory <input name="inventoryCode" value="${inventoryCode!}">
  Class <input name="inventoryClassName" value="${inventoryClassName!}">
  Replied <select name="replyStatus"><option value="-1">all</option><option value="0">no</option><option value="1">yes</option></select>
  <input type="submit" value="Search">
</form>
<h1>Inquiries (${(pages.count)!0}) ${roleCode!}</h1>
<table>
  <tr><th>Code</th><th>Customer</th><th>Lines</th><th>Replied</th><th>Quotation</th><th>Created</th></tr>
  <#list (pages.list)![] as q>
  <tr><td><a href="/approval/salesInquiry_show?id=${q.id}">${q.code!q.id}</a></td><td>${q.customerName!}</td><td>${q.count!}</td><td>${q.replyStatus!}</td>
      <td><#if q.quotationId??><a href="/approval/salesInquiry_quotationDetail?salesQuotationId=${q.quotationId}">${q.quotationCode!}</a><#else><a href="/approval/salesInquiry_addQuotation?id=${q.id}">quote</a></#if></td>
      <td>${(q.createTime?string("yyyy-MM-dd HH:mm"))!}</td></tr>
  </#list>
</table>
</body>
</html>
