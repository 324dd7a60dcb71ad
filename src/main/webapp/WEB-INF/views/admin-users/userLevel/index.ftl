<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>User tree</title></head>
<body>
<p><a href="/admin/user_index">Users</a></p>
<h1>User tree</h1>
<p>The tree (id, pId, name) is served by <a href="/admin/userLevel_findAllUser">/admin/userLevel_findAllUser</a>.</p>
<form action="/admin/userLevel_updateLevel" method="post">
Moves, as JSON: <input name="parentId" size="60" value='[{id:0,pId:0,level:0}]'>
<button type="submit">Save</button> (answers the new tree, or 0)
</form>
</body>
</html>
