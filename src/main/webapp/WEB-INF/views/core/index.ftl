<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Home</title></head>
<body>
<#assign user = sessionUser!>
<p>Logged in as ${(user.nickName)!} (${(user.userMail)!}) - <a href="/admin/login_logout">Log out</a></p>
<h2>Systems</h2>
<ul class="systems">
<#list userOwnSystem![] as sys>
  <li<#if sys.checked?? && sys.checked> class="checked"</#if>>${sys.name!}</li>
</#list>
</ul>
<h2>Menus</h2>
<#if functions??>
<#list functions.entrySet() as entry>
  <h3>${(entry.key.name)!}</h3>
  <ul class="menu">
  <#list entry.value as fun>
    <li><a href="${fun.url!}">${fun.name!}</a>
      <#if fun.subFun??><ul><#list fun.subFun as sub><li><a href="${sub.url!}">${sub.name!}</a></li></#list></ul></#if>
    </li>
  </#list>
  </ul>
</#list>
</#if>
</body>
</html>
