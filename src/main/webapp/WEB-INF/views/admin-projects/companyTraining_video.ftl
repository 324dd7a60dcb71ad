<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>${(videoCourse.name)!}</title></head>
<body>
<p><a href="/admin/index">首页</a> | <a href="/admin/companyTraining_index">公司培训</a></p>
<#if videoCourse??>
<h1>${videoCourse.name!} (${videoCourse.type!})</h1>
<video src="${videoCourse.path!}" controls width="640"></video>
<h2>评论</h2>
<ul><#list videoCourse.comments![] as c><li>${(c.user.name)!} ${c.content!}</li></#list></ul>
</#if>
</body>
</html>
