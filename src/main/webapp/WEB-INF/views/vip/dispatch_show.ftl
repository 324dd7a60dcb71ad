<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Dispatch</title></head>
<body>
<#include "_nav.ftl">
<#if dispatchVip?? && dispatchVip.dispatchNo??>
<h1>Dispatch ${dispatchVip.dispatchNo}</h1>
<p>Date ${(dispatchVip.date?string("yyyy-MM-dd"))!}, currency ${dispatchVip.currency!}</p>
<p>Customer ${dispatchVip.customerCode!} ${dispatchVip.customerName!}, ${dispatchVip.customerAddress!}, ${dispatchVip.customerPerson!}</p>
<p>Payment ${dispatchVip.paymentManner!} / ${dispatchVip.paymentTerms!}, shipment ${dispatchVip.shipmentTerms!}</p>
<p>Shipped to ${dispatchVip.shipCompany!}, ${dispatchVip.shipAddress!}, ${dispatchVip.shipPerson!} ${dispatchVip.shipPhone!}</p>
<table border="1">
<tr><th>Dispatch No.</th><th>Quantity</th><th>Amount</th></tr>
<#list dispatchVip.dispatchDetails![] as l><tr><td>${l.dispatchNo!}</td><td>${l.quantity!}</td><td>${l.sum!}</td></tr></#list>
<tr><th>Total</th><th>${dispatchVip.totalquantity}</th><th>${dispatchVip.totalSum}</th></tr>
</table>
<#else><p>No such dispatch.</p></#if>
</body>
</html>
