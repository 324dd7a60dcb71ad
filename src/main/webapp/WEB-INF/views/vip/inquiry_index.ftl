<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Inquiries</title></head>
<body>
<#include "_nav.ftl">
<h1>My inquiries</h1>
<form method="get" action="/vip/inquiry_index">
  <label>Part No. <input name="inventoryCode" value="${inventoryCode!}"></label>
  <label>From <input name="startDate" value="${(startDate?string("yyyy-MM-dd"))!}"></label>
  <label>To <input name="endDate" value="${(endDate?string("yyyy-MM-dd"))!}"></label>
  <button type="submit">Search</button>
</form>
<table border="1">
<tr><th>Code</th><th>Created</th><th>Rows</th><th>Status</th><th>Reply</th><th>Remarks</th><th></th></tr>
<#if pages?? && pages.list??><#list pages.list as i>
<tr><td><a href="/vip/inquiry_show?id=${i.id?c}">${i.code!}</a></td><td>${(i.createTime?string("yyyy-MM-dd HH:mm"))!}</td>
<td>${i.count!}</td><td>${i.status!}</td><td>${i.replyStatus!}</td><td>${i.remarks!}</td>
<td><a href="/vip/inquiry_add?id=${i.id?c}">Inquire again</a>
 <form method="post" action="/vip/inquiry_update" style="display:inline"><input type="hidden" name="id" value="${i.id?c}">
 <input type="hidden" name="status" value="1"><input name="remarks" placeholder="remarks"><button type="submit">Withdraw</button></form></td></tr>
</#list></#if>
</table>
<#include "_pages.ftl">
</body>
</html>
