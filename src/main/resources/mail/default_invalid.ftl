<html><head><meta charset="UTF-8"></head><body>
<p>[${infoName!}] 已经作废，请登录系统查看：<a href="${admin_host!}/approval/approvalCenter_index">${admin_host!}/approval/approvalCenter_index</a></p>
</body></html>
