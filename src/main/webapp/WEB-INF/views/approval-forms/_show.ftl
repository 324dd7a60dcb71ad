<#-- one approval form with its flow; the wrapper sets act, obj, fields -->
<#assign r = .vars[obj]>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>${title}</title></head>
<body>
<p><a href="/approval/${act}_allApproval">All</a> - <a href="/approval/${act}_penddingApproval">Waiting for me</a></p>
<h1>${title} ${(r.cogobuyNo)!}</h1>
<table>
  <#list fields as f><tr><th>${f}</th><td>${(r[f]?string)!}</td></tr></#list>
  <tr><th>createUserName</th><td>${(r.createUserName)!}</td></tr>
  <tr><th>status</th><td>${(r.status)!}</td></tr>
</table>
<h2>Flow</h2>
<ol><#list ((flowProcess.flowApprovalProcesss)![]) as p><li>${(p.notes)!} ${(p.approvalStatus)!} <#if (p.isCurrent!0) == 1>(current)</#if></li></#list></ol>
<#if haveAuthority!false && !(flowIsDelOrDone!false)>
<form action="/approval/flowApproval_approval" method="post">
  <input type="hidden" name="parent" value="${parent}"><input type="hidden" name="parentId" value="${r.id}">
  <#list (userMails!{})?keys as m><label><input type="checkbox" name="mails" value="${m}" <#if (defaultUsers![])?seq_contains(m)>checked</#if>> ${m}</label> </#list>
  <input type="submit" value="Approve">
</form>
</#if>
<h2>Comments</h2>
<ul><#list (r.comments)![] as c><li>${(c.content)!}</li></#list></ul>
<h2>Attachments</h2>
<ul><#list (r.attachments)![] as a><li>${(a.fileName)!}</li></#list></ul>
</body>
</html>
