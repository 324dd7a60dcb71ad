<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>New credit change</title></head>
<body>
<p><a href="/approval/caChangeApproval_index">Customers</a></p>
<h1>Credit change for ${(mainInfo.companyName)!} (${(mainInfo.customerCode)!}, ledger ${(mainInfo.ledger)!})</h1>
<form action="/approval/caChangeApproval_create" method="post">
  <input type="hidden" name="key" value="${key!}">
  <input type="hidden" name="mainInfo.ledger" value="${(mainInfo.ledger)!}"><input type="hidden" name="mainInfo.customerCode" value="${(mainInfo.customerCode)!}">
  <p>Customer <input name="mainInfo.companyName" value="${(mainInfo.companyName)!}"> Licence <input name="mainInfo.licenseNo" value="${(mainInfo.licenseNo)!}">
     Credit <input name="mainInfo.credit" value="${(mainInfo.credit)!}">
     Currency <select name="mainInfo.currencyName"><#list currencyList![] as c><option value="${c.name!}">${c.name!}</option></#list></select></p>
  <p>Founded <input name="mainInfo.foundedTime"> Staff <input name="mainInfo.employeeNum"> Investor <input name="mainInfo.investor"> Site <input name="mainInfo.fieldScale">
     Annual sales <input name="mainInfo.annualSales"> Products <input name="mainInfo.majorProduct"> Customers <input name="mainInfo.majorCus">
     Position <input name="mainInfo.industryPosition"> Chance <input name="mainInfo.chance"> Registered capital <input name="mainInfo.registerCapital">
     Paid in <input name="mainInfo.paidInCapital"> Source of funds <input name="mainInfo.cusSourceFunds"></p>
  <table>
    <tr><th>Product line</th><th>Terms</th><th>Days</th><th>New terms</th><th>New AMS days</th><th>New NET days</th></tr>
    <#list (mainInfo.creditList)![] as c>
    <tr><td><input name="mainInfo.creditList[${c?index}].productLine" value="${c.productLine!}"></td>
        <td><input name="mainInfo.creditList[${c?index}].periodType" value="${c.periodType!}"></td>
        <td><input name="mainInfo.creditList[${c?index}].periodDays" value="${c.periodDays!}"></td>
        <td><select name="mainInfo.creditList[${c?index}].changePeriodType"><#list [ams, net, cbd, cod] as t><option <#if (c.periodType!'')==t>selected</#if>>${t}</option></#list></select></td>
        <td><input name="mainInfo.creditList[${c?index}].amsValue"></td>
        <td><input name="mainInfo.creditList[${c?index}].netValue" value="${c.periodDays!}"></td></tr>
    </#list>
  </table>
  <p>Approvers: <input type="submit" value="Show" formaction="/approval/caChangeApproval_showConfirmMail"> <input name="mails"></p>
  <input type="submit" value="Submit">
</form>
</body>
</html>
