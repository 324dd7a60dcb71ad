<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Advice</title></head>
<body>
<h1>Your advice</h1>
<#if vipUser??><p>From ${vipUser.name!} (${vipUser.email!})</p></#if>
<form method="post" action="/article/insertAdvice">
  <textarea name="advice.content"></textarea> <button type="submit">Send</button>
</form>
</body>
</html>
