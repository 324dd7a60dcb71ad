<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>Video</title></head>
<body>
<p><a href="/crm/iot_show?iot.id=${iot.id?c}">${iot.projectName!}</a></p>
<video src="${iot.videoLink!}" controls></video>
</body></html>
