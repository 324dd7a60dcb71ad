<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Comments</title></head>
<body>
<h1>Comments on ${parent!} ${parentId!}</h1>
<ul>
<#list comments![] as c>
  <li>${(c.user.name)!} ${(c.createTime?string("yyyy-MM-dd HH:mm"))!}: ${c.content!}
    <form method="post" action="/approval/comment_del" style="display:inline"><input type="hidden" name="commentId" value="${c.id}"><button type="submit">Delete</button></form></li>
</#list>
</ul>
<form method="post" action="/approval/comment_add">
  <input type="hidden" name="parent" value="${parent!}"><input type="hidden" name="parentId" value="${parentId!}">
  <textarea name="content"></textarea><br>
  Mail to (a;b) <input name="mailsStr">
  <button type="submit">Comment</button>
</form>
<h2>Attachments</h2>
<form method="post" action="/approval/attachment_add" enctype="multipart/form-data">
  <input type="hidden" name="parent" value="${parent!}"><input type="hidden" name="parentId" value="${parentId!}">
  <input type="file" name="file"> <input type="hidden" name="fileName" value="">
  <button type="submit" onclick="this.form.fileName.value=this.form.file.value">Upload</button>
</form>
</body>
</html>
