<html><head><meta charset="UTF-8"><title>微信用户课程</title></head><body>
<form action="${base!}/weixinApproval/weixinUserProgram_userGroup" method="get">
<input type="hidden" name="weixinId" value="${weixinId!}"/>
<#if userGroups??>分组 <select name="groupName"><#list userGroups?keys as g><option value="${g}" <#if groupName?? && groupName == g>selected</#if>>${userGroups[g]}</option></#list></select>
<button type="submit">切换</button></#if>
</form>
<form action="${base!}/weixinApproval/weixinUserProgram_updateUserProgram" method="post">
<input type="hidden" name="weixinId" value="${weixinId!}"/>
<input type="hidden" name="groupName" value="${groupName!}"/>
<#list groupProgrames![] as p>
<label><input type="checkbox" name="check_program" value="${p.programId}" <#if p.flag>checked</#if>/>${p.programDesc!p.programId}</label><br/>
</#list>
<button type="submit">保存</button>
</form>
</body></html>
