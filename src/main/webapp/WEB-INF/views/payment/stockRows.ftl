<table>
  <tr><th>Vendor</th><th>Item</th><th>Batch</th><th>PO</th><th>Invoice</th><th>Invoice date</th><th>Received</th><th>In stock</th><th>Warehouse</th></tr>
  <#if pages?? && pages.list??><#list pages.list as group><#list group as s>
  <tr><td>${s.vendorName!}</td><td>${s.inventoryCode!}</td><td>${s.batchNo!}</td><td>${s.purchaseOrderNo!}</td><td>${s.invoiceNo!}</td>
      <td>${(s.invoiceDate?date)!}</td><td>${s.quantity!}</td><td>${s.remainQuantity!}</td><td>${s.warehouseName!}</td></tr>
  </#list></#list></#if>
</table>
<p>${(pages.count)!0} rows</p>
