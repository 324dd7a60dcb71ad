<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>新增拜访报告</title></head>
<body>
<p><a href="/srm/visitReport_index">拜访报告</a></p>
<form action="/srm/visitReport_save" method="post">
  <input type="hidden" name="key" value="${key!}">
  <p>供应商ID <input name="visitReport.sid"> 拜访时间 <input name="visitReport.visitDate"> 方式 <input name="visitReport.visitWay"></p>
  <p>内容 <input name="visitReport.content"> 机会 <input name="visitReport.chance"></p>
  <p>联系人 <input name="visitReport.contactName"> 邮箱 <input name="visitReport.contactEmail"> 其他 <input name="visitReport.contactOther"></p>
  <p>通知 <input name="mails"></p>
  <button type="submit">保存</button>
</form>
</body>
</html>
