<html><head><meta charset="UTF-8"><title>客户开户</title></head><body>
<#if info??>
<p>${info.serial!} ${info.companyName!} ${info.credit!} ${info.status!}</p>
</#if>
<#if haveAuthority && !flowIsDelOrDone>
<form action="${base!}/weixinApproval/weixinApproval_approval" method="post">
<input type="hidden" name="uuid" value="${uuid!}"/>
<#list userMails?keys as m><label><input type="checkbox" name="mails" value="${m}" <#if defaultUsers?seq_contains(m)>checked</#if>/>${userMails[m]!m}</label></#list>
<button type="submit">审批</button>
</form>
</#if>
</body></html>
