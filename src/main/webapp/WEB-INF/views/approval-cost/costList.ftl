<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Cost approvals</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/approval/cost_index">Waiting for me</a> - <a href="/approval/cost_allApproval">All</a> - New: <a href="/approval/cost_dailyIndex">daily</a>, <a href="/approval/cost_travelIndex">travel</a>, <a href="/approval/cost_departmentIndex">department</a> - <a href="/approval/cost_backupList">Drafts</a></p>
<h1>Cost approvals (${(pages.count)!0})</h1>
<form action="/approval/cost_allApproval" method="post">
  Serial no <input name="costApproval.serialNo" value="${(costApproval.serialNo)!}"/>
  Applicant <input name="costApproval.createUserName" value="${(costApproval.createUserName)!}"/>
  Category <select name="costApproval.category"><option value=""></option><#list ["daily","travel","dept"] as k><option <#if k == (costApproval.category)!"">selected</#if>>${k}</option></#list></select>
  <#if buList??>Charged to BU <select name="costApproval.costBuId"><option value=""></option><#list buList as b><option value="${b.id}" <#if b.id == (costApproval.costBuId)!0>selected</#if>>${b.name!}</option></#list></select></#if>
  <#if costApprovalStatuss??>Step <select name="costApproval.statusCode"><option value=""></option><#list costApprovalStatuss as st><option value="${st.code}" <#if st.code == (costApproval.statusCode)!"">selected</#if>>${st.flowStatusName}</option></#list></select></#if>
  From <input name="costApproval.startDate" value="${(costApproval.startDate?string("yyyy-MM-dd"))!}"/> to <input name="costApproval.endDate" value="${(costApproval.endDate?string("yyyy-MM-dd"))!}"/>
  <button type="submit">Search</button>
</form>
<form action="/approval/cost_approvalAll" method="post">
<table>
  <tr><th>Serial no</th><th>Category</th><th>Applicant</th><th>BU</th><th>Department</th><th>Currency</th><th>Total</th><th>Status</th><th>Created</th></tr>
  <#list (pages.list)![] as c>
  <tr><td><input type="checkbox" name="costApprovalIds" value="${c.id?c}"/> <a href="/approval/cost_show?costApproval.id=${c.id}">${c.serialNo!}</a></td><td>${c.category!}</td><td>${c.createUserName!}</td>
      <td>${c.buName!}</td><td>${c.departmentName!}</td><td>${c.currencyName!}</td><td>${c.totalSum!}</td><td>${c.status!}</td>
      <td>${(c.createTime?string("yyyy-MM-dd HH:mm"))!}</td></tr>
  </#list>
</table>
<button type="submit">Approve the checked claims</button>
</form>
</body>
</html>
