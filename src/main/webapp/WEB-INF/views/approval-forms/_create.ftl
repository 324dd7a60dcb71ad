<#-- new approval form; the wrapper sets act, obj and fields (the form's own fields) -->
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>${title}</title></head>
<body>
<p><a href="/approval/${act}_allApproval">All</a> - <a href="/approval/${act}_showConfirmMail">Approvers</a></p>
<h1>${title}</h1>
<form action="/approval/${act}_${createM!"create"}" method="post">
  <input type="hidden" name="key" value="${key!}">
  <#list fields as f>${f} <input name="${obj}.${f}"><br></#list>
  Mails <input name="mails"><br>
  <input type="submit" value="Submit">
</form>
</body>
</html>
