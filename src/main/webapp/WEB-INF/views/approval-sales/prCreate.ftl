<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>New PR</title></head>
<body>
<p><a href="/approval/pr_allApproval">PRs</a> - <a href="/approval/pr_plan">Plan</a></p>
<h1>New PR</h1>
<form action="/approval/pr_create" method="post">
  <input type="hidden" name="key" value="${key!}">
  <p>BU <select name="prMain.buId"><#list buList![] as b><option value="${b.id}" <#if (prMain.buId)?? && prMain.buId==b.id>selected</#if>>${b.name!}</option></#list></select>
     Type <input name="prMain.prType" value="${(prMain.prType)!}">
     Product line <input name="prMain.productLineName" value="${(prMain.productLineName)!}">
     Ledger <input name="prMain.ledger" value="${(prMain.ledger)!}">
     Sales order <input name="prMain.saleOrderNo" value="${(prMain.saleOrderNo)!}"></p>
  <p>Vendor <input name="prMain.vendor" value="${(prMain.vendor)!}">
     Currency <select name="prMain.currencyCode"><#list currencyList![] as c><option value="${c.code!}" <#if ((prMain.currencyCode)!'')==(c.code!'')>selected</#if>>${c.name!} (${c.code!})</option></#list></select>
     <input type="hidden" name="prMain.currencyName" value="${(prMain.currencyName)!}">
     Sales e-mail <input name="prMain.personEmail" value="${(prMain.personEmail)!}">
     Sample <input name="prMain.sample" value="${(prMain.sample)!}"> BYD <input name="prMain.byd" value="${(prMain.byd)!}">
     Office <input name="prMain.office" value="${(prMain.office)!}"> Sales tag <input name="prMain.salesTag" value="${(prMain.salesTag)!}">
     Supply chain finance <input name="prMain.supplyChainFinance" value="${(prMain.supplyChainFinance)!}">
     Agent purchasing <input name="prMain.agentPurchasing" value="${(prMain.agentPurchasing)!}">
     Project manager id <input name="prMain.projectManagerId" value="${(prMain.projectManagerId)!}"></p>
  <table>
    <tr><th>Inventory</th><th>Name</th><th>Product line</th><th>Qty</th><th>Unit price</th><th>Tax unit price</th><th>Customer</th><th>Customer PO</th><th>Expected</th></tr>
    <#list (prMain.details)![] as d>
    <tr><td><input name="prMain.details[${d?index}].inventoryCode" value="${d.inventoryCode!}"></td><td>${d.inventoryName!}</td>
        <td><input name="prMain.details[${d?index}].productLineName" value="${d.productLineName!}"></td>
        <td><input name="prMain.details[${d?index}].quantity" value="${d.quantity!}"></td>
        <td><input name="prMain.details[${d?index}].unitPrice" value="${d.unitPrice!}"></td>
        <td><input name="prMain.details[${d?index}].taxUnitPrice" value="${d.taxUnitPrice!}"></td>
        <td><input name="prMain.details[${d?index}].customer" value="${d.customer!}"></td>
        <td><input name="prMain.details[${d?index}].cusPono" value="${d.cusPono!}"></td>
        <td><input name="prMain.details[${d?index}].expectDate" value="${(d.expectDate?string("yyyy-MM-dd"))!}"></td></tr>
    </#list>
    <#assign n=((prMain.details)![])?size>
    <tr><td><input name="prMain.details[${n}].inventoryCode"></td><td></td><td><input name="prMain.details[${n}].productLineName"></td>
        <td><input name="prMain.details[${n}].quantity"></td><td><input name="prMain.details[${n}].unitPrice"></td><td><input name="prMain.details[${n}].taxUnitPrice"></td>
        <td><input name="prMain.details[${n}].customer"></td><td><input name="prMain.details[${n}].cusPono"></td><td><input name="prMain.details[${n}].expectDate"></td></tr>
  </table>
  <p>Approvers: <input type="submit" value="Show" formaction="/approval/pr_showConfirmMail"> <input name="mails"></p>
  <input type="submit" value="Submit">
</form>
</body>
</html>
