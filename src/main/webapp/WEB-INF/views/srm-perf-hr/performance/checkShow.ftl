<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>绩效考核</title></head>
<body>
<p><a href="${returnUrl!'/performance/check_allApproval'}">绩效考核</a></p>
<h1>${check.cogobuyNo!}</h1>
<p>${check.firstDep!} ${check.secondDep!} ${check.thirdDep!} 角色 ${check.role!} 年度 ${(check.year?c)!} ${check.assessPeriod!} 申请人 ${check.createUserName!}</p>
<p>自评 ${(check.selfSum?c)!} 直接上级 ${(check.directSum?c)!} 间接上级 ${(check.indirectSum?c)!} 总经理 ${(check.gmSum?c)!} 建议 ${check.suggest!}</p>
<form action="/performance/check_score" method="post">
<table>
  <tr><th>指标</th><th>说明</th><th>权重</th><th>自评</th><th>直接上级</th><th>间接上级</th><th>总经理</th></tr>
  <#list check.details![] as d>
  <tr><td><input type="hidden" name="details[${d?index}].id" value="${d.id?c}">${d.indexName!}</td><td>${d.description!}</td><td>${(d.weight?c)!}</td>
    <td><#if self><input name="details[${d?index}].selfScore" value="${(d.selfScore?c)!}"><#else>${(d.selfScore?c)!}</#if></td>
    <td><#if direct><input name="details[${d?index}].directScore" value="${(d.directScore?c)!}"><#else>${(d.directScore?c)!}</#if></td>
    <td><#if indirect><input name="details[${d?index}].indirectScore" value="${(d.indirectScore?c)!}"><#else>${(d.indirectScore?c)!}</#if></td>
    <td><#if gm><input name="details[${d?index}].gmScore" value="${(d.gmScore?c)!}"><#else>${(d.gmScore?c)!}</#if></td></tr>
  </#list>
</table>
<#if self || direct || indirect || gm><button type="submit">评分</button></#if>
</form>
<form action="/performance/check_addSuggest" method="post">
  <input type="hidden" name="check.id" value="${check.id?c}"> 建议 <input name="check.suggest" value="${check.suggest!}"> <button type="submit">保存</button>
</form>
<h2>流程</h2>
<ul><#if flowProcess?? && flowProcess.flowApprovalProcesss??><#list flowProcess.flowApprovalProcesss as f><li>${f.approvalIndex!} ${f.notes!} ${(f.approvalUser.name)!}</li></#list></#if></ul>
</body>
</html>
