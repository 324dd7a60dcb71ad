<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Stock transfers (CTB)</title></head>
<body>
<#include "/WEB-INF/views/admin-customs/nav.ftl">
<h1>Stock transfers (CTB)</h1>
<form method="get" action="/admin/customsApply_customsHasListForCTB">Doc no <input name="docNo" value="${docNo!}"> Doc type <input name="docType" value="${docType!}">
 From <input name="startDate"> to <input name="endDate"> <input type="submit" value="Search"></form>
<table border="1">
<tr><th>Doc no</th><th>Person</th><th>Date</th><th></th></tr>
<#if pages?? && pages.list??><#list pages.list as a>
<tr><td>${a.docNo!}</td><td>${a.personName!}</td><td><#if a.createTime??>${a.createTime?string("yyyy-MM-dd")}</#if></td>
<td><a href="/admin/customsApply_customsHasIndexForCTB?customsApply.docNo=${a.docNo!}&amp;customsApply.personName=${a.personName!}">Declare</a></td></tr>
</#list></#if>
</table>
</body>
</html>
