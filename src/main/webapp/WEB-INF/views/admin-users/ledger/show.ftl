<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>New ledger</title></head>
<body>
<p><a href="/admin/ledger_index">Ledgers</a></p>
<h1>New ledger</h1>
<form action="/admin/ledger_create" method="post">
Ledger <input name="ledger"> <button type="submit">Create</button> (answers 2 when created, 1 when it exists, 0 when not)
</form>
</body>
</html>
