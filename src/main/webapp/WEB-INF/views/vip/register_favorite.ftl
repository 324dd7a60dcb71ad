<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Favourites</title></head>
<body>
<h1>My favourites</h1>
<p>No favourites yet.</p>
</body>
</html>
