<html><head><meta charset="UTF-8"><title>客户新建收货单位</title></head><body>
<#if forwarderInfo??>
<p>${forwarderInfo.cogobuyNo!} ${forwarderInfo.customerName!} ${forwarderInfo.deliverUnit!} ${forwarderInfo.deliverAdd!} ${forwarderInfo.contactName!} ${forwarderInfo.officePhone!} ${forwarderInfo.status!}</p>
</#if>
<#if haveAuthority && !flowIsDelOrDone>
<form action="${base!}/weixinApproval/weixinApproval_approval" method="post">
<input type="hidden" name="uuid" value="${uuid!}"/>
<#list userMails?keys as m><label><input type="checkbox" name="mails" value="${m}" <#if defaultUsers?seq_contains(m)>checked</#if>/>${userMails[m]!m}</label></#list>
<button type="submit">审批</button>
</form>
</#if>
</body></html>
