<#if materialPrice??>
<tr><td>${materialPrice.ledger!}</td><td>${materialPrice.cinvCode!}</td><td>${materialPrice.price?c}</td><td>${materialPrice.cexchName!}</td><td>${materialPrice.cbusType!}</td><td>${materialPrice.ddateStr!}</td><td>${materialPrice.cbatch!}</td><td>${materialPrice.cwhName!}</td><td>${materialPrice.quantity?c}</td><td>${materialPrice.rmbPrice?c}</td><td>${materialPrice.hkdPrice?c}</td><td>${materialPrice.usdPrice?c}</td></tr>
<#else>
<tr><td colspan="12">No price</td></tr>
</#if>
