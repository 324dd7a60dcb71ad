<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Price list upload</title></head>
<body>
<p><a href="/approval/salesInquiry_priceList">Price list</a></p>
<#if msg! == "error"><p>Not an Excel file.</p>
<#elseif !(DList??)><p>The sheet could not be read, or it has none of the columns ${(columnMap!{})?keys?join(", ")}.</p>
<#else>
<h1>Rows read (${DList?size})</h1>
<form action="/approval/salesInquiry_savePriceList" method="post">
<table>
  <tr><#list titleMap?keys as t><th>${t}</th></#list></tr>
  <#list DList as row>
  <tr><#list titleMap?keys as t><#assign j = titleMap[t]><td><input name="priceLists[${row?index}].${columnMap[t]}" value="${(row[j])!}"></td></#list></tr>
  </#list>
</table>
<input type="submit" value="Save the prices">
</form>
</#if>
</body>
</html>
