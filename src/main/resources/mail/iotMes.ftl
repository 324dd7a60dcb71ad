<html><head><meta charset="UTF-8"></head><body>
<p>${userName!}${msg!}</p>
<p>分配数量：${count!}</p>
</body></html>
