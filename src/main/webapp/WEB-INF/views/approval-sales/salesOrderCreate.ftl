<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>New sales order</title></head>
<body>
<p><a href="/approval/salesOrder_allApproval">Sales orders</a> - <a href="/approval/salesOrder_createSalesOrderNo">Next order number</a></p>
<h1>New sales order<#if (salesOrder.id)??> (copy of ${(salesOrder.salesOrderNo)!})</#if></h1>
<p>Ledger: <#list ledgerList![] as l><a href="/approval/salesOrder_index?ledger=${l.ledger!}">${l.ledger!} ${l.unit!}</a> </#list>(now ${ledger!})</p>
<p>Look-ups for ledger ${ledger!}:
 <a href="/approval/salesOrder_findCustomerList?ledger=${ledger!}&amp;q=">customers</a>,
 <a href="/approval/salesOrder_findPersonList?ledger=${ledger!}&amp;q=">sales persons</a>,
 <a href="/approval/salesOrder_findInventoryList?ledger=${ledger!}&amp;customerCode=${(salesOrder.customerCode)!}&amp;q=">inventory</a>,
 <a href="/approval/salesOrder_findPLAndPCAndCP?ledger=${ledger!}&amp;customerCode=${(salesOrder.customerCode)!}">payment terms</a>,
 <a href="/approval/salesOrder_findIOTProjectList?q=">IOT projects</a>,
 <a href="/approval/salesOrder_findOrderList?ledger=${ledger!}&amp;inventoryCodeprice=&amp;currencyCode=">strategy prices</a></p>
<form action="/approval/salesOrder_create" method="post">
  <input type="hidden" name="key" value="${key!}">
  <input type="hidden" name="salesOrder.ledger" value="${ledger!}">
  <input type="hidden" name="salesOrder.followId" value="${(salesOrder.followId)!}"> GMV ${(salesOrder.followNo)!}
  <p>PO <input name="salesOrder.purchaseOrderNo" value="${(salesOrder.purchaseOrderNo)!}">
     (<a href="/approval/salesOrder_checkPO?salesOrder.ledger=${ledger!}&amp;salesOrder.purchaseOrderNo=${(salesOrder.purchaseOrderNo)!}">check</a>)</p>
  <p>Customer code <input name="salesOrder.customerCode" value="${(salesOrder.customerCode)!}">
     short <input name="salesOrder.customerShortName" value="${(salesOrder.customerShortName)!}">
     full <input name="salesOrder.customerFullName" value="${(salesOrder.customerFullName)!}">
     licence <input name="salesOrder.licensecode" value="${(salesOrder.licensecode)!}">
     type <input name="salesOrder.customerType" value="${(salesOrder.customerType)!}"></p>
  <p>Sale type <select name="salesOrder.saleTypeCode"><#list saleTypeList![] as t><option value="${t.erpSaleTypeCode!}" <#if (salesOrder.saleTypeCode)! == t.erpSaleTypeCode!>selected</#if>>${t.erpSaleTypeCode!} ${t.erpSaleTypeName!}</option></#list></select></p>
  <p>Currency <select name="salesOrder.currencyCode"><#list currencyList![] as c><option value="${c.code!}" <#if (salesOrder.currencyCode)! == c.code!>selected</#if>>${c.code!} ${c.name!} (rate ${c.nflat!})</option></#list></select>
     name <input name="salesOrder.currencyName" value="${(salesOrder.currencyName)!}">
     rate <input name="salesOrder.exchangeRate" value="${(salesOrder.exchangeRate)!}">
     tax % <input name="salesOrder.taxRate" value="${(salesOrder.taxRate)!}"></p>
  <p>Pay type <select name="salesOrder.payTypeCode"><option value=""></option><#list payTypeList![] as t><option value="${t.erpPayStyleCode!}" <#if (salesOrder.payTypeCode)! == t.erpPayStyleCode!>selected</#if>>${t.erpPayStyleName!}</option></#list></select>
     <input name="salesOrder.payType" value="${(salesOrder.payType)!}">
     Shipping <select name="salesOrder.shippingTypeCode"><option value=""></option><#list shippingTypeList![] as t><option value="${t.erpShipCode!}" <#if (salesOrder.shippingTypeCode)! == t.erpShipCode!>selected</#if>>${t.erpShipName!}</option></#list></select>
     <input name="salesOrder.shippingType" value="${(salesOrder.shippingType)!}"></p>
  <p>Sales person code <input name="salesOrder.personCode" value="${(salesOrder.personCode)!}">
     name <input name="salesOrder.personName" value="${(salesOrder.personName)!}">
     e-mail <input name="salesOrder.personEmail" value="${(salesOrder.personEmail)!}">
     dept <input name="salesOrder.depCode" value="${(salesOrder.depCode)!}"></p>
  <p>Supply chain finance <input name="salesOrder.supplyChainFinance" value="${(salesOrder.supplyChainFinance)!}">
     agent purchasing <input name="salesOrder.agentPurchasing" value="${(salesOrder.agentPurchasing)!}">
     project manager id <input name="salesOrder.projectManagerId" value="${(salesOrder.projectManagerId)!}"></p>
  <p>Totals: quantity <input name="salesOrder.totalQuantity" value="${(salesOrder.totalQuantity)!}">
     tax sum <input name="salesOrder.totalTaxSum" value="${(salesOrder.totalTaxSum)!}">
     sum <input name="salesOrder.totalSum" value="${(salesOrder.totalSum)!}"></p>
  <table>
    <tr><th>#</th><th>Inventory</th><th>Name</th><th>Product line</th><th>Qty</th><th>Unit price</th><th>Tax unit price</th><th>Sum</th><th>Tax sum</th><th>Expected (yyyy-MM-dd)</th></tr>
    <#assign rows = (salesOrder.orderDetails)![]>
    <#list 0..(rows?size + 1) as i>
    <#assign d = (rows[i])!{}>
    <tr><td>${i + 1}<input type="hidden" name="salesOrder.orderDetails[${i}].rowNo" value="${i + 1}"></td>
      <td><input name="salesOrder.orderDetails[${i}].inventoryCode" value="${d.inventoryCode!}"></td>
      <td><input name="salesOrder.orderDetails[${i}].inventoryName" value="${d.inventoryName!}"></td>
      <td><input name="salesOrder.orderDetails[${i}].productLineName" value="${d.productLineName!}"></td>
      <td><input name="salesOrder.orderDetails[${i}].quantity" value="${d.quantity!}"></td>
      <td><input name="salesOrder.orderDetails[${i}].unitPrice" value="${d.unitPrice!}"></td>
      <td><input name="salesOrder.orderDetails[${i}].taxUnitPrice" value="${d.taxUnitPrice!}"></td>
      <td><input name="salesOrder.orderDetails[${i}].sum" value="${d.sum!}"></td>
      <td><input name="salesOrder.orderDetails[${i}].taxSum" value="${d.taxSum!}"></td>
      <td><input name="salesOrder.orderDetails[${i}].expectDate" value="${(d.expectDate?string("yyyy-MM-dd"))!}"></td></tr>
    </#list>
  </table>
  <p>Approvers (e-mails, one a field; <a href="/approval/salesOrder_showConfirmMail?salesOrder.ledger=${ledger!}&amp;salesOrder.personEmail=${(salesOrder.personEmail)!}">who</a>):
     <input name="mails"> <input name="mails"></p>
  <input type="submit" value="Submit for approval">
  <input type="submit" value="Save as draft" formaction="/approval/salesOrder_temp">
</form>
</body>
</html>
