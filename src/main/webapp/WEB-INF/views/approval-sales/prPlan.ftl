<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>PR plan</title></head>
<body>
<p><a href="/approval/pr_allApproval">PRs</a> - <a href="/approval/pr_index">New PR</a></p>
<form action="/approval/pr_plan" method="post">
  Brand <select name="brandFactory"><#list erpInventoryList![] as c><option value="${c.brandFactory!}" <#if (brandFactory!'')==(c.brandFactory!'')>selected</#if>>${c.brandFactory!}</option></#list></select>
  Class <select name="inventory"><#list erpInventoryList![] as c><option value="${c.unionName!}" <#if (inventory!'')==(c.unionName!'')>selected</#if>>${c.unionName!}</option></#list></select>
  <label><input type="radio" name="selectStatus" value="${oos}" <#if (selectStatus!oos)==oos>checked</#if>> OOS</label>
  <label><input type="radio" name="selectStatus" value="${all}" <#if (selectStatus!oos)==all>checked</#if>> All</label>
  <input type="submit" value="Search">
  <input type="submit" value="Export" formaction="/approval/pr_exportPlan">
</form>
<form action="/approval/pr_index" method="post">
<table>
  <tr><th></th><th>Inventory</th><th>Name</th><th>Brand</th><th>Type</th><th>Stock</th><th>Stock amount</th><th>Open PO</th><th>Open SO</th><th>Quantity</th><th>Over stock</th>
      <th>DL 1</th><th>DL 2</th><th>DL 3</th><th>Overdue PO</th><th>PO 1</th><th>PO 2</th><th>PO 3</th><th>PO 4</th><th>SO 1</th><th>SO 2</th><th>SO 3</th><th>Overdue SO</th></tr>
  <#list cprprList![] as r>
  <tr><td><input type="checkbox" name="planString" value="${r.invCode!}|@|${r.brand!}|@|${r.overStock!}"></td>
      <td>${r.invCode!}</td><td>${r.invCName!}</td><td>${r.brand!}</td><td>${r.pnType!}</td><td>${r.allStock!}</td><td>${r.allStockAmt!}</td>
      <td>${r.outStandingPo!}</td><td>${r.outStandingSo!}</td><td>${r.totalQuantity!}</td><td>${r.overStock!}</td>
      <td>${r.dlMonth1!}</td><td>${r.dlMonth2!}</td><td>${r.dlMonth3!}</td><td>${r.overDuePo!}</td><td>${r.poMonth1!}</td><td>${r.poMonth2!}</td><td>${r.poMonth3!}</td><td>${r.poMonth4!}</td>
      <td>${r.soMonth1!}</td><td>${r.soMonth2!}</td><td>${r.soMonth3!}</td><td>${r.overDueSo!}</td></tr>
  </#list>
</table>
<input type="submit" value="New PR from the chosen lines">
</form>
</body>
</html>
