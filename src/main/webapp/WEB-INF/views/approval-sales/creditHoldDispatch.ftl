<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Dispatch ${(dispatch.dispatchNumber)!}</title></head>
<body>
<p><a href="/approval/creditHold_index">New credit hold release</a></p>
<#if dispatch??>
<h1>Dispatch ${(dispatch.dispatchNumber)!}</h1>
<p>Date ${(dispatch.dispatchDate?string("yyyy-MM-dd"))!} - customer ${(dispatch.TCustomer.fullName)!} - sales ${(dispatch.TPerson.personName)!}
 - amount ${(dispatch.sum)!} ${(dispatch.TCurrency.currencyName)!} - status ${(dispatch.status)!}</p>
<#else><p>No dispatch with that number.</p></#if>
</body>
</html>
