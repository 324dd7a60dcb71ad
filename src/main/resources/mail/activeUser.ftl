<html><head><meta charset="UTF-8"></head><body>
<p>${username!}，您好：</p>
<p>欢迎注册${webNameCN!}，请点击以下链接验证您的Email：</p>
<p><a href="${url!}">${url!}</a></p>
</body></html>
