<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>Sales order approvers</title></head>
<body>
<#if subCodeNotExisted><p>Give the sales person's e-mail and the product lines of the order.</p>
<#elseif nodeNoApprovalUser><p>No approval flow is set up for this sales person and these product lines.</p>
<#else>
<ul><#list (userMails!{})?keys as k><li><label><input type="checkbox" name="mails" value="${k}" <#if (defaultUsers![])?seq_contains(k)>checked</#if>> ${k} ${userMails[k]!}</label></li></#list></ul>
</#if>
</body></html>
