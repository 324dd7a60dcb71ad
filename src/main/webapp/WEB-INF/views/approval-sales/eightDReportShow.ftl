<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>8D report ${(main.reportNo)!}</title></head>
<body>
<p><a href="/approval/eightDReport_list">8D reports</a></p>
<h1>${(main.reportNo)!} ${(main.title)!}</h1>
<p>Type ${(main.type)!} - issued ${(main.issueDate?string("yyyy-MM-dd"))!} by ${(main.createUserName)!}
 - approver ${(main.approvedUserName)!} - closed ${(main.closeDate?string("yyyy-MM-dd"))!}</p>
<p>5W1H: ${(main.w5h1A)!} ${(main.w5h1B)!} ${(main.w5h1C)!}</p>
<p>${(main.fvAb)!} ${(main.fvC)!} ${(main.rtIc)!}</p>
<h2>Members</h2>
<ul><#list (main.userSet)![] as u><li>${u.email!}</li></#list></ul>
<h2>Attachments</h2>
<ul><#list (main.attachments)![] as a><li>${a.fileName!}</li></#list></ul>
<p>
<#if change><a href="/approval/eightDReport_index?main.id=${main.id}">Edit</a></#if>
<#if close><a href="/approval/eightDReport_close?main.id=${main.id}">Close</a></#if>
<#if delete><a href="/approval/eightDReport_delete?main.id=${main.id}">Delete</a></#if>
<#if download><a href="/approval/eightDReport_download?main.id=${main.id}">Download</a></#if>
</p>
</body>
</html>
