<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>新增供应商</title></head>
<body>
<p><a href="/srm/supplier_index">供应商</a></p>
<form action="/srm/supplier_saveSupplier" method="post">
  <input type="hidden" name="key" value="${key!}">
  <p>名称 <input name="supplier.name"> 省份 <select name="supplier.province"><#list provinces![] as p><option value="${p.id?c},${p.name}">${p.name}</option></#list></select></p>
  <button type="submit">保存</button>
</form>
</body>
</html>
