<#-- picker shown in a dialog of the order and quotation forms: rows, and pages through findCustomerPaging(pageNo) -->
<div class="picker">
<h3>Customers</h3>
<form action="/admin/master_findCustomerList" method="get">Customer <input name="customerName" value="${customerName!}"> Ledger <input name="ledger" value="${ledger!}"> <button type="submit">Search</button></form>
<table border="1">
  <tr><th>Code</th><th>Name</th><th>Short name</th></tr>
  <#list (page.list)![] as r>
  <tr><td>${r.customerCode!}</td><td>${r.fullName!}</td><td>${r.shortName!}</td></tr>
  </#list>
</table>
<p>${(page.count)!0} rows, page ${(page.pageNo)!1}
<#if (page.pageNo!1) gt 1><a href="javascript:findCustomerPaging(${page.pageNo - 1})">Previous</a></#if>
<#if ((page.pageNo!1) * (page.pageSize!20)) lt (page.count!0)><a href="javascript:findCustomerPaging(${page.pageNo + 1})">Next</a></#if></p>
</div>
