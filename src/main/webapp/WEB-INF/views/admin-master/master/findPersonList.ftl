<#-- picker shown in a dialog of the order and quotation forms: rows, and pages through queryPersonPaging(pageNo) -->
<div class="picker">
<h3>Sales persons</h3>
<form action="/admin/master_findPersonList" method="get">Person <input name="personName" value="${personName!}"> Department <input name="departmentName" value="${departmentName!}"> Ledger <input name="ledger" value="${ledger!}"> <button type="submit">Search</button></form>
<table border="1">
  <tr><th>Code</th><th>Name</th><th>Department</th></tr>
  <#list (page.list)![] as r>
  <tr><td>${r.personCode!}</td><td>${r.personName!}</td><td>${(r.TDepartment.departmentName)!}</td></tr>
  </#list>
</table>
<p>${(page.count)!0} rows, page ${(page.pageNo)!1}
<#if (page.pageNo!1) gt 1><a href="javascript:queryPersonPaging(${page.pageNo - 1})">Previous</a></#if>
<#if ((page.pageNo!1) * (page.pageSize!20)) lt (page.count!0)><a href="javascript:queryPersonPaging(${page.pageNo + 1})">Next</a></#if></p>
</div>
