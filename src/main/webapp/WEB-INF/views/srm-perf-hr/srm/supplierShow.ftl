<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>供应商</title></head>
<body>
<p><a href="/srm/supplier_index">供应商</a></p>
<h1>${(supplier.name)!}</h1>
<form action="/srm/supplier_update" method="post">
  <input type="hidden" name="supplier.id" value="${supplier.id?c}">
  <p>公司全称 <input name="supplier.realName" value="${supplier.realName!}"></p>
  <p>省份 <select name="supplier.realProvince"><#list provinces![] as p><option value="${p.id?c},${p.name}" <#if p.name == (supplier.realProvince)!''>selected</#if>>${p.name}</option></#list></select>
     城市 <input name="supplier.realCity" value="${supplier.realCity!}"></p>
  <p>地址 <input name="supplier.address" value="${supplier.address!}"> 网址 <input name="supplier.website" value="${supplier.website!}"></p>
  <p>法人 <input name="supplier.legalPerson" value="${supplier.legalPerson!}"> 执照 <input name="supplier.licenseCode" value="${supplier.licenseCode!}">
     资本 <input name="supplier.capital" value="${supplier.capital!}"> 电话 <input name="supplier.tellNum" value="${supplier.tellNum!}"></p>
  <p>类型 <input name="supplier.realSupplierType" value="${supplier.realSupplierType!}"> 目标市场 <input name="supplier.targetMarket" value="${supplier.targetMarket!}">
     优势 <input name="supplier.advantage" value="${supplier.advantage!}"></p>
  <p>状态 <select name="supplier.supplierState"><option value="1">有效</option><option value="0" <#if (supplier.supplierState!1) == 0>selected</#if>>无效</option></select>
     无效原因 <input name="supplier.invalidResult" value="${supplier.invalidResult!}"></p>
  <button type="submit">保存</button>
</form>
<form action="/srm/supplier_updateCallstatus" method="post">
  <input type="hidden" name="supplier.id" value="${supplier.id?c}"> 回访状态 <input name="supplier.callStatus" value="${supplier.callStatus!}"> <button type="submit">修改</button>
</form>
<form action="/srm/supplier_call" method="post">
  <input type="hidden" name="supplier.id" value="${supplier.id?c}"><input type="hidden" name="supplier.contactPhone" value="${supplier.contactPhone!}">
  <button type="submit">拨打 ${supplier.contactPhone!}</button>
</form>
<p><a href="/srm/supplier_findMesRecord?record.phoneNum=${supplier.contactPhone!}">短信记录</a> - <a href="/srm/supplier_findCallRecord?phoneNum=${supplier.contactPhone!}">通话记录</a></p>
<h2>联系人 (${supplier.contactCount!0})</h2>
<#if supplier.contact??><p>${supplier.contact.name!} ${supplier.contact.phone!} ${supplier.contact.position!}</p></#if>
<p><a href="/srm/contact_index?contact.sid=${supplier.id?c}">全部联系人</a> - <a href="/srm/contact_add">新增联系人</a></p>
<h2>拜访报告 (${supplier.reportCount!0})</h2>
<#if supplier.report??><p>${(supplier.report.visitDate?string('yyyy-MM-dd'))!} ${supplier.report.content!}</p></#if>
<p><a href="/srm/visitReport_index?visitReport.sid=${supplier.id?c}">全部拜访报告</a></p>
</body>
</html>
