<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>Announcement</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/webmaster/announcement_list">Announcements</a></p>
<form action="/webmaster/announcement_createOrUpdate" method="post" enctype="multipart/form-data">
  <#if (ann.id)??><input type="hidden" name="ann.id" value="${ann.id?c}"></#if>
  Language <input name="ann.language" value="${(ann.language)!}">
  Release time <input name="ann.releaseTime" value="${(ann.releaseTime)!}">
  Subject <input name="ann.subject" value="${(ann.subject)!}">
  PDF <input type="file" name="file"> <input type="hidden" name="fileName">
  <#if (ann.pdfSrc)??>(${ann.pdfSrc})</#if>
  <button type="submit">Save</button>
</form>
</body></html>
