<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>客户公司信息</title></head>
<body>
<p><a href="/admin/index">首页</a> | <a href="/admin/customerManager_index">客户列表</a></p>
<h1>客户公司信息 (账套 522)</h1>
<form method="get" action="/admin/customerCompany_index">
  <label>客户名称 <input name="customerName" value="${customerName!}"></label> <button type="submit">查询</button>
</form>
<table border="1">
<tr><th>账套</th><th>客户编码</th><th>客户名称</th><th>执照号</th><th>国内条款</th><th>海外条款</th><th>修改</th></tr>
<#if pages?? && pages.list??><#list pages.list as c>
<#assign l = c.customerCompanyLedger!{}>
<tr><td>${c.u8ledger!}</td><td>${c.cusCode!}</td><td>${c.cusName!}</td><td>${c.licensecode!}</td>
<td>${(l.inlandInfo.paymentType)!} ${(l.inlandInfo.realityPayment)!} ${(l.inlandInfo.remark)!}</td>
<td>${(l.overseasInfo.paymentType)!} ${(l.overseasInfo.realityPayment)!} ${(l.overseasInfo.remark)!}</td>
<td><form method="post" action="/admin/customerCompany_update">
  <input type="hidden" name="cuscomled.licensecode" value="${c.licensecode!}"><input type="hidden" name="cuscomled.customerCode" value="${c.cusCode!}">
  <input type="hidden" name="cuscomled.customerName" value="${c.cusName!}">
  <select name="cuscomled.inlandTag"><option value="${inlandTag}">国内</option><option value="0">海外</option></select>
  <select name="cusBaseInfo.company.id"><#list companyList![] as co><option value="${co.id?c}">${co.name!}</option></#list></select>
  <select name="cusBaseInfo.realityPayment"><#list realityPaymentList![] as r><option>${r.name!}</option></#list></select>
  <select name="cusBaseInfo.beginType"><#list beginTypeList![] as b><option value="${b.id?c}">${b.name!}</option></#list></select>
  <select name="cusBaseInfo.liZhangInfo"><#list liZhangInfoList![] as z><option value="${(z.lizhang?c)!}">${z.name!}</option></#list></select>
  <input name="cusBaseInfo.paymentType" placeholder="支付方式"> <input name="cusBaseInfo.remark" placeholder="备注">
  <button type="submit">保存</button></form></td></tr>
</#list></#if>
</table>
<#include "_pages.ftl">
</body>
</html>
