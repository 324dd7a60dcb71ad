<html><head><meta charset="UTF-8"></head><body>
<p>${username!}，您好：</p>
<p>您申请了${webNameCN!}的密码重置，请在30分钟内点击以下链接设置新密码：</p>
<p><a href="${url!}">${url!}</a></p>
</body></html>
