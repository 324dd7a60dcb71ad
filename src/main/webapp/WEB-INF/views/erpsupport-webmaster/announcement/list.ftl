<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>Announcements</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/webmaster/announcement_index">New announcement</a></p>
<p>${(pages.count)!0} announcements</p>
<table>
  <tr><th>Subject</th><th>Language</th><th>Release time</th><th>PDF</th><th></th></tr>
  <#list (pages.list)![] as a>
  <tr><td><a href="/webmaster/announcement_index?ann.id=${a.id?c}">${a.subject!}</a></td><td>${a.language!}</td><td>${a.releaseTime!}</td><td>${a.pdfSrc!}</td>
    <td><form action="/webmaster/announcement_delete" method="post"><input type="hidden" name="ann.id" value="${a.id?c}"><button type="submit">Delete</button></form></td></tr>
  </#list>
</table>
<#if (pages.pageNo)?? && pages.pageNo gt 1><a href="/webmaster/announcement_list?pageNo=${pages.pageNo - 1}">Previous</a></#if>
<a href="/webmaster/announcement_list?pageNo=${((pages.pageNo)!1) + 1}">Next</a>
</body></html>
