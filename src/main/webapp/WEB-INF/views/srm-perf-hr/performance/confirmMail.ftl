<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>审批人</title></head>
<body>
<#if nodeNoApprovalUser!false><p>流程节点没有审批人</p></#if>
<#if subCodeNotExisted!false><p>没有对应的审批流程</p></#if>
<ul>
<#if userMails??><#list userMails?keys as k><li><label><input type="checkbox" name="mails" value="${k}" <#if (defaultUsers![])?seq_contains(k)>checked</#if>> ${userMails[k]!}</label></li></#list></#if>
</ul>
</body>
</html>
