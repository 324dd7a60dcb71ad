<#-- picker shown in a dialog of the order and quotation forms: rows, and pages through findInventoryPaging(pageNo) -->
<div class="picker">
<h3>Inventories</h3>
<form action="/admin/master_findInventoryList" method="get">Part no. <input name="partNo" value="${partNo!}"> Ledger <input name="ledger" value="${ledger!}"> <button type="submit">Search</button></form>
<table border="1">
  <tr><th>Part no.</th><th>Name</th></tr>
  <#list (page.list)![] as r>
  <tr><td>${r.partNo!}</td><td>${r.cinvName!}</td></tr>
  </#list>
</table>
<p>${(page.count)!0} rows, page ${(page.pageNo)!1}
<#if (page.pageNo!1) gt 1><a href="javascript:findInventoryPaging(${page.pageNo - 1})">Previous</a></#if>
<#if ((page.pageNo!1) * (page.pageSize!20)) lt (page.count!0)><a href="javascript:findInventoryPaging(${page.pageNo + 1})">Next</a></#if></p>
</div>
