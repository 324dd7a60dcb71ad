<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>联系人</title></head>
<body>
<p><a href="/srm/contact_index">联系人</a> - <a href="/srm/supplier_show?supplier.id=${contact.sid?c}">${(contact.supplier.name)!}</a></p>
<form action="/srm/contact_update" method="post">
  <input type="hidden" name="contact.id" value="${contact.id?c}"><input type="hidden" name="contact.sid" value="${contact.sid?c}">
  <p>姓名 <input name="contact.name" value="${contact.name!}"> 手机 <input name="contact.phone" value="${contact.phone!}"></p>
  <p>邮箱 <input name="contact.email" value="${contact.email!}"> 微信 <input name="contact.weixin" value="${contact.weixin!}"> 职位 <input name="contact.position" value="${contact.position!}"></p>
  <button type="submit">保存</button>
</form>
<form action="/srm/contact_call" method="post">
  <input type="hidden" name="contact.id" value="${contact.id?c}"><input type="hidden" name="contact.phone" value="${contact.phone!}"><button type="submit">拨打</button>
</form>
</body>
</html>
