<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>存货分类</title></head>
<body>
<p><a href="/admin/index">Home</a> - <a href="/admin/inventoryClass_index">存货分类</a> - <a href="/admin/inventoryClass_ledger">Ledger rows</a></p>
<h1>存货分类 - tree</h1>
<pre id="tree"></pre>
<p>Tree nodes: <a href="/admin/inventoryClass_findInventoryClass">/admin/inventoryClass_findInventoryClass</a> (JSON: id, pId, name).</p>
<form action="/admin/inventoryClass_updateLevel" method="post">
  Move nodes (JSON [{"id":..,"pId":..,"level":..}]) <input name="parentId" size="60">
  <button type="submit">Save levels</button>
</form>
<script>
var x = new XMLHttpRequest(); x.open('GET', '/admin/inventoryClass_findInventoryClass');
x.onload = function () { var nodes = JSON.parse(x.responseText), by = {}, out = [];
  nodes.forEach(function (n) { (by[n.pId] = by[n.pId] || []).push(n); });
  (function walk(p, d) { (by[p] || []).forEach(function (n) { out.push(new Array(d + 1).join('  ') + n.name + ' (' + n.id + ')'); walk(n.id, d + 1); }); })(0, 0);
  document.getElementById('tree').textContent = out.join('\n'); };
x.send();
</script>
</body>
</html>
