<html><head><meta charset="UTF-8"></head><body>
<table border="1">
  <tr><th>No.</th><th>BU</th><th>Vendor</th><th>Product line</th><th>Amount</th><th>Currency</th><th>Created</th><th>Current step</th><th>Requester</th></tr>
  <#if pages?? && pages.list??><#list pages.list as p>
  <tr><td>${p.seriesNum!}</td><td>${p.bussinessUnit!}</td><td>${p.vendorName!}</td><td>${p.inventoryClass!}</td><td>${p.sumprice!}</td>
      <td>${p.currency!}</td><td>${(p.createTime?datetime)!}</td><td>${(p.currApproval.notes)!}</td><td>${p.checkUsers!}</td></tr>
  </#list></#if>
</table>
</body></html>
