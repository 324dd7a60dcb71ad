<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>New credit hold release</title></head>
<body>
<h1>New credit hold release</h1>
<p>Look-ups: <a href="/approval/creditHold_findAllPerson">sales persons</a>, <a href="/approval/creditHold_findCustomerList">customers</a>,
 <a href="/approval/creditHold_findAllDispatch">open dispatches</a></p>
<p>Flow: <#list approvalStatusList![] as s>${s.notes!} &gt; </#list></p>
<form action="/approval/creditHold_create" method="post">
  <p>By dispatch <select name="creditHold.type"><option value="y">existing dispatch</option><option value="n">no dispatch</option></select>
     dispatch no <input name="creditHold.dispachNo"> (<a href="/approval/creditHold_findDispatch?dispatchNo=">show</a>)</p>
  <p>Business unit <select name="creditHold.bussinessUnitId"><#list buList![] as b><option value="${b.id}">${b.name!}</option></#list></select></p>
  <p>Without a dispatch: customer id <input name="creditHold.customerId"> name <input name="creditHold.customerName">
     currency <select name="creditHold.currencyId"><#list currencyList![] as c><option value="${c.id}">${c.currencyName!}</option></#list></select>
     <input name="creditHold.currencyName"> amount <input name="creditHold.sumprice">
     sales person id <input name="creditHold.personId"> name <input name="creditHold.person">
     dispatch date (yyyy-MM-dd) <input name="creditHold.dispatchDate"></p>
  <p>Mail to: <#list (userMails!{})?keys as m><label><input type="checkbox" name="mails" value="${m}" <#if (defaultUsers![])?seq_contains(m)>checked</#if>> ${m}</label> </#list></p>
  <input type="submit" value="Submit">
</form>
</body>
</html>
