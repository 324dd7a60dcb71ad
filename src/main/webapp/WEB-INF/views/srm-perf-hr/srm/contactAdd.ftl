<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>新增联系人</title></head>
<body>
<p><a href="/srm/contact_index">联系人</a></p>
<form action="/srm/contact_save" method="post">
  <p>供应商ID <input name="contact.sid"> 姓名 <input name="contact.name"> 手机 <input name="contact.phone"></p>
  <p>邮箱 <input name="contact.email"> 微信 <input name="contact.weixin"> 职位 <input name="contact.position"></p>
  <button type="submit">保存</button>
</form>
</body>
</html>
