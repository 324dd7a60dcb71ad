<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>Media reports</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/webmaster/mediaReport_index">New media report</a></p>
<p>${(pages.count)!0} media reports</p>
<table>
  <tr><th>Subject</th><th>Source</th><th>Class</th><th>Time</th><th>Language</th><th>On home page</th><th></th></tr>
  <#list (pages.list)![] as m>
  <tr><td><a href="/webmaster/mediaReport_index?mediaReport.id=${m.id?c}">${m.reportSubject!}</a></td><td>${m.reportSource!}</td><td>${m.reportClass!}</td><td>${m.reportTime!}</td><td>${m.language!}</td>
    <td><form action="/webmaster/mediaReport_updateIsBraverelReport" method="post"><input type="hidden" name="mediaReport.id" value="${m.id?c}">
      <input type="hidden" name="mediaReport.isBraverelReport" value="<#if (m.isBraverelReport!0) == 1>0<#else>1</#if>">
      <#if (m.isBraverelReport!0) == 1>yes <button type="submit">Hide</button><#else>no <button type="submit">Show</button></#if></form></td>
    <td><form action="/webmaster/mediaReport_delete" method="post"><input type="hidden" name="mediaReport.id" value="${m.id?c}"><button type="submit">Delete</button></form></td></tr>
  </#list>
</table>
<#if (pages.pageNo)?? && pages.pageNo gt 1><a href="/webmaster/mediaReport_list?pageNo=${pages.pageNo - 1}">Previous</a></#if>
<a href="/webmaster/mediaReport_list?pageNo=${((pages.pageNo)!1) + 1}">Next</a>
</body></html>
