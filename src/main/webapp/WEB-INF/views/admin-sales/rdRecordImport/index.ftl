<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>出入库记录导入</title></head>
<body>
<h2>出入库记录导入</h2>
<p><a href="/admin/rdRecordImport_ssh">导入事业部1 (SSH) 各产品线</a></p>
<p><a href="/admin/rdRecordImport_cti">导入事业部2 (CTI) 各产品线</a></p>
</body>
</html>
