<#-- the approvers a new budget, budget claim or payment request goes to (showConfirmMail): tick the ones to mail -->
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Approvers</title></head>
<body>
<#if subCodeNotExisted!false><p>No approval flow is configured for these values.</p></#if>
<#if nodeNoApprovalUser!false><p>A step of the flow has no approver.</p></#if>
<ul>
<#list (userMails!{})?keys as m>
  <li><label><input type="checkbox" name="mails" value="${m}"<#if (defaultUsers![])?seq_contains(m)> checked</#if>> ${userMails[m]!} &lt;${m}&gt;</label></li>
</#list>
</ul>
</body>
</html>
