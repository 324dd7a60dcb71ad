<html><head><meta charset="UTF-8"></head><body>
<p><#if (mailType!0) == 1>${(operator.name)!}创建了阳光申报。<#elseif (mailType!0) == 2>${(operator.name)!}更新了阳光申报。<#elseif (mailType!0) == 3>${(operator.name)!}新增了备注。<#else>阳光申报「${(sunShine.title)!}」。</#if></p>
<table border="1">
  <tr><th>申报</th><td>${(sunShine.serialNo)!} ${(sunShine.title)!}</td></tr>
  <tr><th>名称 / 类型</th><td>${(sunShine.name)!} / ${(sunShine.typeCode)!}</td></tr>
  <tr><th>价值</th><td>${(sunShine.value)!}</td></tr>
  <tr><th>发生时间 / 地点</th><td>${(sunShine.occurDate?date)!} / ${(sunShine.occurPlace)!}</td></tr>
  <tr><th>对方</th><td>${(sunShine.otherSideDept)!} ${(sunShine.otherSideName)!} ${(sunShine.otherSidePerson)!}</td></tr>
  <tr><th>内容</th><td>${(sunShine.content)!}</td></tr>
  <tr><th>申报人</th><td>${(sunShine.createUserName)!}</td></tr>
  <tr><th>最新备注</th><td>${(premark.remark)!}</td></tr>
</table>
<p><a href="${admin_host!}/admin/sunShine_detail?id=${(sunShine.id?c)!}">${admin_host!}/admin/sunShine_detail?id=${(sunShine.id?c)!}</a></p>
</body></html>
