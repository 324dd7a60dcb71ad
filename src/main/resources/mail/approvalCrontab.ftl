<html><body>
<p>您好：</p>
<p>${operation}「${approvalName}」已等待您审批超过2小时，请及时处理：</p>
<p><a href="${admin_host}${url}">${admin_host}${url}</a></p>
<p>${webNameCN}</p>
</body></html>
