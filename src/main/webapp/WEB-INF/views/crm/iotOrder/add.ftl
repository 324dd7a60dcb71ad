<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>New IoT (GMV) order</title></head>
<body>
<h1>New IoT (GMV) order ${gmvId!}</h1>
<form action="/crm/iotOrder_create" method="post">
  <input type="hidden" name="key" value="${key!}">
  <input type="hidden" name="iotOrder.cid" value="${(iotOrder.cid?c)!}"><input type="hidden" name="iotOrder.iid" value="${(iotOrder.iid?c)!}"><input type="hidden" name="iotOrder.sid" value="${(iotOrder.sid?c)!}">
  <p>Customer <input name="iotOrder.customerName" value="${(iotOrder.customerName)!}"> Project <input name="iotOrder.iotName" value="${(iotOrder.iotName)!}"> Service <input name="iotOrder.labelName" value="${(iotOrder.labelName)!}"></p>
  <p>Currency <select name="iotOrder.currencyName"><#list currencyList![] as c><option value="${c.code!},${c.name!}">${c.name!}</option></#list></select></p>
  <p>Unit price (tax) <input name="iotOrder.detail[0].taxUnitPrice"> Quantity <input name="iotOrder.detail[0].quantity"></p>
  <p>Notify <input name="mails"></p>
  <button type="submit">Submit</button>
</form>
</body></html>
