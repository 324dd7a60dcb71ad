<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>拜访报告</title></head>
<body>
<p><a href="/srm/visitReport_index">拜访报告</a> - <a href="/srm/supplier_show?supplier.id=${visitReport.sid?c}">${visitReport.supplierName!}</a></p>
<h1>${visitReport.supplierName!} ${(visitReport.visitDate?string('yyyy-MM-dd'))!}</h1>
<p>联系人: <#list visitReport.contacts![] as c>${c.name!} </#list></p>
<p>后续计划: ${(visitReport.nextPlans![])?size}</p>
<ul><#list visitReport.comments![] as c><li>${(c.user.name)!}: ${c.content!}</li></#list></ul>
<ul><#list visitReport.attachments![] as a><li>${a.fileName!}</li></#list></ul>
<form action="/srm/visitReport_update" method="post">
  <input type="hidden" name="visitReport.id" value="${visitReport.id?c}">
  <p>供应商ID <input name="visitReport.sid" value="${visitReport.sid?c}"> 拜访时间 <input name="visitReport.visitDate" value="${(visitReport.visitDate?string('yyyy-MM-dd'))!}">
     方式 <input name="visitReport.visitWay" value="${visitReport.visitWay!}"></p>
  <p>内容 <input name="visitReport.content" value="${visitReport.content!}"> 机会 <input name="visitReport.chance" value="${visitReport.chance!}"></p>
  <p>联系人 <input name="visitReport.contactName" value="${visitReport.contactName!}"> 邮箱 <input name="visitReport.contactEmail" value="${visitReport.contactEmail!}"></p>
  <button type="submit">保存</button>
</form>
</body>
</html>
