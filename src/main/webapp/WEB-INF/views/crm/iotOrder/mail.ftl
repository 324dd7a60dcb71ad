<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>Recipients</title></head>
<body>
<#if nodeNoApprovalUser || subCodeNotExisted><p>No approval flow is set up for you.</p><#else>
<ul><#list userMails?keys as k><li><label><input type="checkbox" name="mails" value="${k}" <#if defaultUsers?seq_contains(k)>checked</#if>> ${userMails[k]!}</label></li></#list></ul>
</#if>
</body></html>
