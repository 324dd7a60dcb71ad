<#-- new budget (newIndex), a draft to finish (edit) or a copy of a budget (copyApproval); create answers "success_<id>" or a message -->
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Budget request</title></head>
<body>
<p><a href="/approval/budget_allApproval">All budgets</a> - <a href="/approval/budget_index">Waiting for me</a></p>
<h1>Budget request</h1>
<#assign b = budgetApproval!{}>
<form method="post" action="/approval/budget_create">
  <input type="hidden" name="key" value="${key!}">
  <#if (b.id)?? && !(b.status)??><input type="hidden" name="budgetApproval.backupId" value="${b.id?c}"></#if>
  <input type="hidden" name="budgetApproval.submitPerson" value="${(b.submitPerson?c)!((currentUser.id)?c)!}">
  <input type="hidden" name="budgetApproval.submitPersonName" value="${(b.submitPersonName)!(currentUser.name)!}">
  <p>Name <input name="budgetApproval.name" value="${(b.name)!}"></p>
  <p>Type <select name="budgetApproval.type"><#list budgetTypeList![] as t><option value="${t.id?c}"<#if (b.type)?? && b.type == t.id> selected</#if>>${t.name!}</option></#list></select>
     type name <input name="budgetApproval.typeName" value="${(b.typeName)!}"> (uses: <a href="/approval/budget_finduseByTypeId?typeId=">budget_finduseByTypeId?typeId=</a>)</p>
  <p>Start <input name="budgetApproval.startDate" value="${(b.startDate?string("yyyy-MM-dd"))!}"> end <input name="budgetApproval.endDate" value="${(b.endDate?string("yyyy-MM-dd"))!}"></p>
  <p>Charge person <input name="budgetApproval.chargePerson" value="${(b.chargePerson)!}"> e-mail <input name="budgetApproval.chargePersonEmail" value="${(b.chargePersonEmail)!}"></p>
  <p>BU <select name="budgetApproval.buId"><#list buList![] as bu><option value="${bu.id?c}"<#if (b.buId)?? && b.buId == bu.id> selected</#if>>${bu.name!}</option></#list></select>
     Department <select name="budgetApproval.departmentId"><#list deptList![] as d><option value="${d.id?c}"<#if (b.departmentId)?? && b.departmentId == d.id> selected</#if>>${d.departmentName!}</option></#list></select></p>
  <p>Region <select name="budgetApproval.regionName"><#list regionList![] as r><option<#if (b.regionName!"") == (r.name!"")> selected</#if>>${r.name!}</option></#list></select></p>
  <p>Currency <select name="budgetApproval.currencyId"><#list currencyList![] as c><option value="${c.id?c}"<#if (b.currencyId)?? && b.currencyId == c.id> selected</#if>>${c.code!} ${c.currencyName!}</option></#list></select>
     code <input name="budgetApproval.currencyCode" value="${(b.currencyCode)!}"> name <input name="budgetApproval.currencyName" value="${(b.currencyName)!}"></p>
  <table>
    <tr><th>Use</th><th>Budget</th></tr>
    <#assign details = detailList![]>
    <#assign rows = (details?size > 0)?then(details?size, 2)>
    <#list 0..(rows - 1) as i>
    <tr><td><input name="budgetApproval.detailList[${i}].description" value="${(details[i].description)!}"></td>
        <td><input name="budgetApproval.detailList[${i}].budget" value="${(details[i].budget?c)!}"></td></tr>
    </#list>
  </table>
  <p>Approvers: <a href="/approval/budget_showConfirmMail">budget_showConfirmMail</a> (budgetApproval.buId, budgetApproval.chargePersonEmail, region); mail to <input name="mails"></p>
  <p><button type="submit">Submit</button> <button type="submit" formaction="/approval/budget_createDraft">Save draft</button></p>
</form>
</body>
</html>
