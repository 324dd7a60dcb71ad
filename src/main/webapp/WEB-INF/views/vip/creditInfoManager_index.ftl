<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Credit</title></head>
<body>
<#include "_nav.ftl">
<h1>Credit</h1>
<#if customerDetail??><p>Credit line ${customerDetail.credit!}, currency ${(customerDetail.TCurrency.name)!}, terms ${(customerDetail.TPayCondition.name)!}</p>
<#else><p>No credit data.</p></#if>
</body>
</html>
