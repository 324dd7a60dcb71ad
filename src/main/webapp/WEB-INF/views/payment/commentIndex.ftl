<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Comments</title></head>
<body>
<p><a href="/payment/paymentApproval_show?id=${parentId?c}">Back to the request</a></p>
<h1>Comments</h1>
<table>
  <tr><th>By</th><th>Time</th><th>Comment</th><th></th></tr>
  <#list list![] as c><#if c.status! != "0">
  <tr><td>${(c.user.name)!}</td><td>${(c.createTime?datetime)!}</td><td>${c.content!}</td>
      <td><a href="/payment/comment_delete?commentId=${c.id?c}">delete</a></td></tr>
  </#if></#list>
</table>
<form method="post" action="/payment/comment_add">
  <input type="hidden" name="parent" value="${parent!}"><input type="hidden" name="parentId" value="${parentId?c}">
  <textarea name="content"></textarea> Mail to <input name="mails">
  <button type="submit">Add</button>
</form>
</body>
</html>
