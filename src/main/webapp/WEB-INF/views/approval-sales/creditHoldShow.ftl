<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Credit hold ${(creditHold.creditHoldName)!}</title></head>
<body>
<p><a href="/approval/creditHold_index">New credit hold release</a></p>
<h1>Credit hold ${(creditHold.creditHoldName)!}</h1>
<p>Status ${(creditHold.status)!} - customer ${(creditHold.customerName)!} - dispatch ${(creditHold.dispachNo)!}
 (${(creditHold.dispatchDate?string("yyyy-MM-dd"))!}) - amount ${(creditHold.sumprice)!} ${(creditHold.currencyName)!}
 - sales ${(creditHold.person)!} - due ${(creditHold.accountTime?string("yyyy-MM-dd"))!} - requested by ${(creditHold.user.name)!}</p>
<p>Current step: ${(currentStatus.approvalStatus.notes)!} - next ${(currentStatus.nextApprovalStatus.notes)!}</p>
<h2>Last six months (from month ${(monthList![])?first!})</h2>
<p>Orders: <#list orderCounts![] as c>${c} </#list></p>
<p>Dispatches: <#list dispatchCounts![] as c>${c} </#list></p>
<h2>Earlier releases of the customer</h2>
<ul><#list creditHolds![] as h><li>${h.dispachNo!} ${h.sumprice!}</li></#list></ul>
<p>
<#if pause><a href="/approval/creditHold_stopApproval?id=${creditHold.id}">Pause</a></#if>
<#if (creditHold.status)! == "S"><a href="/approval/creditHold_unStopApproval?id=${creditHold.id}">Resume</a></#if>
</p>
</body>
</html>
