<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>New system</title></head>
<body>
<p><a href="/admin/system_index">Systems</a></p>
<h1>New system</h1>
<form action="/admin/system_create" method="post">
Name <input name="system.name"> URL <input name="system.url"> Sequence <input name="system.sequence">
<button type="submit">Create</button> (answers success, already or error)
</form>
</body>
</html>
