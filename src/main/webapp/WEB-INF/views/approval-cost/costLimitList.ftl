<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Cost limits</title></head>
<body>
<p><a href="/admin/index">Home</a></p>
<h1>Cost limits ${(year?c)!}</h1>
<form action="/approval/costLimit_index" method="post">
  Year <input name="year" value="${(year?c)!}"/> <button type="submit">Show</button>
</form>
<#assign months = ["jan","feb","mar","apr","may","jun","jul","aug","sep","oct","nov","dec"]>
<#macro row c prefix>
  <form action="/approval/costLimit_change" method="post"><tr>
    <td>${prefix}${c.userName!}<input type="hidden" name="clup.userId" value="${(c.userId?c)!}"/><input type="hidden" name="clup.userName" value="${c.userName!}"/><input type="hidden" name="clup.year" value="${(c.year?c)!((year?c)!)}"/></td>
    <#list months as m><td><input name="clup.${m}" value="${(c[m]?c)!}" size="6"/> / <input name="clup.${m}Usable" value="${(c[m + "Usable"]?c)!}" size="6"/></td></#list>
    <td><button type="submit">Change</button></td>
  </tr></form>
</#macro>
<table>
  <tr><th>User</th><#list months as m><th>${m} limit / usable</th></#list><th></th></tr>
  <#list clupList![] as c>
  <@row c ""/>
  <#list c.subList![] as s><@row s "- "/></#list>
  </#list>
</table>
<form action="/approval/costLimit_add" method="post">
  Set up a year for user id <input name="userId"/> year <input name="year" value="${(year?c)!}"/> <button type="submit">Add</button>
</form>
</body>
</html>
