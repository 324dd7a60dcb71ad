<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Node request ${(nodeApproval.cogobuyNo)!}</title></head>
<body>
<p><a href="${returnUrl!}">Back</a></p>
<h1>Node request ${(nodeApproval.cogobuyNo)!}</h1>
<p>${(nodeApproval.approvalName)!} - ${(nodeApproval.employee)!} - ${(nodeApproval.remark)!}</p>
<h2>Nodes</h2>
<table>
  <tr><th>Sort</th><th>Code</th><th>Name</th><th>User</th><th></th></tr>
  <#list (nodeApproval.detail)![] as d>
  <tr><form method="post" action="/approval/nodeApproval_updateOrSaveNode">
    <td>${d.nodeSort!}<input type="hidden" name="node.id" value="${d.id}"></td>
    <td><input name="node.nodeCode" value="${d.nodeCode!}"></td>
    <td><select name="node.nodeName"><option>${d.nodeName!}</option><#list nodeNames![] as nn><option>${nn.type!}</option></#list></select></td>
    <td><input name="node.nodeUser" value="${d.nodeUser!}"></td>
    <td><button type="submit">Save</button></form>
      <form method="post" action="/approval/nodeApproval_deleteNode" style="display:inline"><input type="hidden" name="node.id" value="${d.id}"><button type="submit">Delete</button></form></td>
  </tr>
  </#list>
</table>
<#if (nodeApproval.detail)?? && nodeApproval.detail?size gt 0>
<form method="post" action="/approval/nodeApproval_updateOrSaveNode">
  Add after <select name="node.beforId"><#list nodeApproval.detail as d><option value="${d.id}">${d.nodeName!}</option></#list></select>
  Code <input name="node.nodeCode"> Name <input name="node.nodeName"> User <input name="node.nodeUser">
  <button type="submit">Add node</button>
</form>
</#if>
<h2>Flow</h2>
<ol>
<#list (flowProcess.flowApprovalProcesss)![] as f>
  <li>${f.notes!} ${(f.approvalUser.name)!}<#if (f.isApproval!0) == 1> (done)</#if><#if (f.isCurrent!0) == 1> (current)</#if></li>
</#list>
</ol>
<#if haveAuthority && !flowIsDelOrDone>
<form method="post" action="/approval/nodeApproval_confirmCreateNode"><input type="hidden" name="nodeApproval.id" value="${(nodeApproval.id)!}">
  <button type="submit">Approve and add the nodes</button></form>
<form method="post" action="/approval/flowApproval_approval"><input type="hidden" name="parent" value="T_NodeApproval"><input type="hidden" name="parentId" value="${(nodeApproval.id)!}">
  <#list userMails?keys as m><label><input type="checkbox" name="mails" value="${m}"<#if defaultUsers?seq_contains(m)> checked</#if>>${m}</label> </#list>
  <button type="submit">Approve</button></form>
<form method="post" action="/approval/flowApproval_invalid"><input type="hidden" name="parent" value="T_NodeApproval"><input type="hidden" name="parentId" value="${(nodeApproval.id)!}">
  <button type="submit">Void</button></form>
</#if>
<p><a href="/approval/comment_index?parent=T_NodeApproval&parentId=${(nodeApproval.id)!}">Comments and attachments</a></p>
</body>
</html>
