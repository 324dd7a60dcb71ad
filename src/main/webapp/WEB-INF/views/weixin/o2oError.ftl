<html><head><meta charset="UTF-8"><title>O2O评估申请</title></head><body>
<p>${promptMessage!}</p>
</body></html>
