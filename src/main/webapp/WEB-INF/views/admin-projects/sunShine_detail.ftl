<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>阳光申报</title></head>
<body>
<p><a href="/admin/index">首页</a> | <a href="/admin/sunShine_index">阳光申报</a></p>
<#if sunShine?? && sunShine.id??>
<h1>${sunShine.serialNo!} ${sunShine.title!}</h1>
<p>${sunShine.content!}</p>
<table border="1">
<tr><th>名称</th><td>${sunShine.name!}</td><th>类型</th><td>${sunShine.typeCode!}</td></tr>
<tr><th>价值</th><td>${sunShine.value!}</td><th>处理方式</th><td>${sunShine.giftsManner!}</td></tr>
<tr><th>发生</th><td>${(sunShine.occurDate?string("yyyy-MM-dd"))!} ${sunShine.occurPlace!}</td><th>对方</th><td>${sunShine.otherSideName!} ${sunShine.otherSidePerson!}</td></tr>
<tr><th>申报人</th><td>${sunShine.createUserName!}</td><th>通知人</th><td><#list sunShine.sunShineReUsers![] as u>${(u.user.name)!}<#sep>, </#list></td></tr>
</table>
<h2>备注</h2>
<ul><#list sunShine.remarks![] as r><li>${r.remark!}</li></#list></ul>
<form method="post" action="/admin/sunShine_addRemark"><input type="hidden" name="id" value="${sunShine.id?c}"><textarea name="remark"></textarea><button type="submit">添加备注</button></form>
<#if abledUpdate>
<h2>修改</h2>
<form method="post" action="/admin/sunShine_update"><input type="hidden" name="sunShine.id" value="${sunShine.id?c}">
<#include "_sunShineForm.ftl">
<button type="submit">保存</button></form>
<form method="post" action="/admin/sunShine_updateTitleAndContent"><input type="hidden" name="sunShine.id" value="${sunShine.id?c}">
  <p><label>标题 <input name="sunShine.title" value="${sunShine.title!}"></label> <label>内容 <textarea name="sunShine.content">${sunShine.content!}</textarea></label></p>
<button type="submit">保存标题和内容</button></form>
</#if>
<#else><p>记录不存在。</p></#if>
</body>
</html>
