<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>No right</title></head>
<body>
<h1>No right</h1>
<p>You have no right to this page.</p>
<p><a href="/admin/index">Home</a></p>
</body>
</html>
