<html><head><meta charset="UTF-8"><title>费用审批</title></head><body>
<#if costApproval??>
<p>${costApproval.serialNo!} ${costApproval.createUserName!} ${costApproval.totalSum!} ${costApproval.status!}</p>
</#if>
<#if haveAuthority && !flowIsDelOrDone>
<form action="${base!}/weixinApproval/costApproval_assistantApproval" method="post">
<input type="hidden" name="uuid" value="${uuid!}"/>
<#list userMails?keys as m><label><input type="checkbox" name="mails" value="${m}" <#if defaultUsers?seq_contains(m)>checked</#if>/>${userMails[m]!m}</label></#list>
<button type="submit">审批</button>
</form>
</#if>
</body></html>
