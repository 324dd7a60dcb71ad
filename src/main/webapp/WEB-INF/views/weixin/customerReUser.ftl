<html><head><meta charset="UTF-8"><title>产品线</title></head><body>
<form action="${base!}/weixin/customerReUser_addProductLineForCust" method="post">
<input type="hidden" name="email" value="${email!}"/>
微信ID <input name="weixinId" value="${weixinId!}"/>
<#list reProductLine![] as l><label><input type="checkbox" name="check_prdl" value="${l.code!}" <#if l.flag>checked</#if>/>${l.code!}</label></#list>
<button type="submit">关联</button>
</form>
</body></html>
