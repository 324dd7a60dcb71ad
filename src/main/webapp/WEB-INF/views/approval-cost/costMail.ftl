<#-- the approvers a new cost claim or over-limit request goes to (cost_showConfirmMail, overCost_showConfirmMail) -->
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Approvers</title></head>
<body>
<#if nodeNoApprovalUser!false><p>No approver is configured for this flow.</p></#if>
<#if subCodeNotExisted!false><p>The flow does not exist.</p></#if>
<ul><#list (userMails!{})?keys as m><li><label><input type="checkbox" name="mails" value="${m}" <#if (defaultUsers![])?seq_contains(m)>checked</#if>> ${userMails[m]!} &lt;${m}&gt;</label></li></#list></ul>
</body>
</html>
