<html><head><meta charset="UTF-8"><title>微信用户</title></head><body>
<form action="${base!}/weixinApproval/weixinUserList_userList" method="get">
邮箱 <input name="email" value="${email!}"/> 昵称 <input name="nickName" value="${nickName!}"/>
分组 <select name="groupName"><option value=""></option><#list (userGroups!{})?keys as g><option value="${g}" <#if groupName?? && groupName == g>selected</#if>>${userGroups[g]}</option></#list></select>
<button type="submit">查询</button>
</form>
<table>
<tr><th>微信ID</th><th>昵称</th><th>用户</th><th>邮箱</th><th>分组</th></tr>
<#list (pages.list)![] as b>
<tr><td>${b.weixinId!}</td><td>${b.nickName!}</td><td>${b.userName!}</td><td>${b.bindMail!}</td><td>${b.groupDesc!b.groupName!}</td></tr>
</#list>
</table>
</body></html>
