<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>8D report</title></head>
<body>
<p><a href="/approval/eightDReport_list">8D reports</a></p>
<h1>8D report ${(main.reportNo)!}</h1>
<form action="/approval/eightDReport_createOrUpdate" method="post">
  <input type="hidden" name="key" value="${key!}">
  <#if (main.id)??><input type="hidden" name="main.id" value="${main.id}"></#if>
  Type <select name="main.type"><option value="1">1</option><option value="0"<#if (main.type!'')=='0'> selected</#if>>0</option></select><br>
  Title <input name="main.title" value="${(main.title)!}"><br>
  Approver name <input name="main.approvedUserName" value="${(main.approvedUserName)!}">
  e-mail <input name="main.approvedUserEmail" value="${(main.approvedUserEmail)!}"><br>
  5W1H <input name="main.w5h1A" value="${(main.w5h1A)!}"> <input name="main.w5h1B" value="${(main.w5h1B)!}"> <input name="main.w5h1C" value="${(main.w5h1C)!}"><br>
  <input name="main.fvAb" value="${(main.fvAb)!}"> <input name="main.fvC" value="${(main.fvC)!}"> <input name="main.rtIc" value="${(main.rtIc)!}"><br>
  Member e-mail <input name="main.userList[0].email"><br>
  <input type="submit" value="Save">
</form>
</body>
</html>
