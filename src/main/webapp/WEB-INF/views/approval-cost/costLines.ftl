<#-- the lines of costApproval c (show and print) -->
<#if (c.dailyDetailList![])?has_content>
<table><tr><th>Date</th><th>Cost type</th><th>Sum</th><th>Description</th></tr>
<#list c.dailyDetailList as l><tr><td>${(l.date?string("yyyy-MM-dd"))!}</td><td>${l.dailyCostName!l.dailyCostCode!}</td><td>${(l.sum?c)!}</td><td>${l.description!}</td></tr></#list></table>
</#if>
<#if (c.dailyTrafficList![])?has_content>
<table><tr><th>Date</th><th>Customer</th><th>To</th><th>Km</th><th>Bridge</th><th>Parking</th><th>Subsidy</th><th>Sum</th></tr>
<#list c.dailyTrafficList as l><tr><td>${(l.date?string("yyyy-MM-dd"))!}</td><td>${l.customerName!}</td><td>${l.toPlace!}</td><td>${(l.kilometer?c)!}</td><td>${(l.bridgeFees?c)!}</td><td>${(l.parkingFees?c)!}</td><td>${(l.subsidy?c)!}</td><td>${(l.sum?c)!}</td></tr></#list></table>
</#if>
<#if (c.dailyCollectList![])?has_content>
<table><tr><th>Cost type</th><th>Sum</th></tr>
<#list c.dailyCollectList as l><tr><td>${l.dailyCostName!l.dailyCostCode!}</td><td>${(l.sum?c)!}</td></tr></#list></table>
</#if>
<#if (c.travelDetailList![])?has_content>
<table><tr><th>Type</th><th>Date</th><th>From</th><th>To</th><th>Hotel</th><th>Customer</th><th>Sum</th></tr>
<#list c.travelDetailList as l><tr><td>${l.travelCostTypeName!}</td><td>${(l.date?string("yyyy-MM-dd"))!}</td><td>${l.fromPlace!}</td><td>${l.toPlace!}</td><td>${l.hotel!}</td><td>${l.customerName!}</td><td>${(l.sum?c)!}</td></tr></#list></table>
</#if>
<#if (c.travelCollectList![])?has_content>
<table><tr><th>Type</th><th>Sum</th><th>Remark</th></tr>
<#list c.travelCollectList as l><tr><td>${l.travelCostTypeName!}</td><td>${(l.sum?c)!}</td><td>${l.remark!}</td></tr></#list></table>
</#if>
<#if (c.deptDetailList![])?has_content>
<table><tr><th>Date</th><th>Cost type</th><th>Sum</th><th>Description</th></tr>
<#list c.deptDetailList as l><tr><td>${(l.date?string("yyyy-MM-dd"))!}</td><td>${l.dailyCostName!l.dailyCostCode!}</td><td>${(l.sum?c)!}</td><td>${l.description!}</td></tr></#list></table>
</#if>
<#if (c.deptCollectList![])?has_content>
<table><tr><th>Cost type</th><th>Sum</th></tr>
<#list c.deptCollectList as l><tr><td>${l.dailyCostName!l.dailyCostCode!}</td><td>${(l.sum?c)!}</td></tr></#list></table>
</#if>
<#if (c.dailyCrmSet![])?has_content>
<table><tr><th>Visit</th><th>Customer</th><th>Content</th><th>By</th></tr>
<#list c.dailyCrmSet as l><tr><td>${(l.crmCallOn?string("yyyy-MM-dd"))!}</td><td>${l.crmCusName!}</td><td>${l.crmContent!}</td><td>${l.crmCsName!}</td></tr></#list></table>
</#if>
