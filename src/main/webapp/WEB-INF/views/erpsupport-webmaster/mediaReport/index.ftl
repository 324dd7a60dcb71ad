<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>Media report</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/webmaster/mediaReport_list">Media reports</a></p>
<form action="/webmaster/mediaReport_createOrUpdate" method="post">
  <#if (mediaReport.id)??><input type="hidden" name="mediaReport.id" value="${mediaReport.id?c}"></#if>
  Language <input name="mediaReport.language" value="${(mediaReport.language)!}">
  Report time <input name="mediaReport.reportTime" value="${(mediaReport.reportTime)!}">
  Class <input name="mediaReport.reportClass" value="${(mediaReport.reportClass)!}">
  Subject <input name="mediaReport.reportSubject" value="${(mediaReport.reportSubject)!}">
  Source <input name="mediaReport.reportSource" value="${(mediaReport.reportSource)!}">
  <br>Content <textarea name="reportContent">${(mediaReport.reportContent)!}</textarea>
  <button type="submit">Save</button>
</form>
<form action="/webmaster/mediaReport_uploadMediaReportFile?CKEditorFuncNum=1" method="post" enctype="multipart/form-data">
  Image <input type="file" name="upload"> <button type="submit">Upload</button>
</form>
</body></html>
