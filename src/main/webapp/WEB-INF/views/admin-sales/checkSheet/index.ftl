<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>对账单</title></head>
<body>
<h2>对账单</h2>
<form action="/admin/checkSheet_index" method="get">
  客户全称 <input name="checkSheet.customerName" value="${(checkSheet.customerName)!}">
  到期日 <input name="checkSheet.beginDate"> - <input name="checkSheet.endDate">
  <button type="submit">查询</button>
</form>
<#list (pages.list)![] as s>
<h3>${(s.TCustomer.fullName)!} 到期 ${(s.payDate?string('yyyy-MM-dd'))!} 合计 ${s.sum!} ${(s.TCurrency.currencyName)!}</h3>
<form action="/admin/checkSheet_update" method="post"><input type="hidden" name="id" value="${s.id?c}">备注 <input name="remarks" value="${s.remarks!}"><button type="submit">保存</button></form>
<table border="1">
  <tr><th>发货单</th><th>料号</th><th>含税金额</th><th>备注</th><th></th></tr>
  <#list s.TCheckSheetDetails![] as d>
  <tr><td>${(d.TDispatchDetail.TDispatch.dispatchNumber)!}</td><td>${(d.TDispatchDetail.inventoryCode)!}</td><td>${d.taxSum!}</td><td>${d.remarks!}</td>
    <td><form action="/admin/checkSheet_update" method="post"><input type="hidden" name="checkSheetDetailId" value="${d.id?c}"><input name="remarks"><button type="submit">删除</button></form></td></tr>
  </#list>
</table>
</#list>
<p>共 ${(pages.count)!0} 条, 第 ${(pages.pageNo)!1} 页 <a href="/admin/checkSheet_index?pageNo=${(pages.pageNo!1) + 1}">下一页</a></p>
<h3>新建对账单</h3>
<form action="/admin/checkSheet_create" method="post">
  客户ID <input name="checkSheet.customerId"> 到期日 <input name="checkSheet.payDate"> 备注 <input name="checkSheet.remarks"><br>
  发货明细ID <input name="checkSheetDetails[0].TDispatchDetail.id"> 含税金额 <input name="checkSheetDetails[0].taxSum">
  <button type="submit">创建</button>
</form>
</body>
</html>
