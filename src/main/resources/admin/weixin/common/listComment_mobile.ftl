<#-- comments of an approval record on the mobile screens, rendered by commentForMobile listAjax / addAjax / delete -->
<ul class="comments">
<#list comments![] as c>
  <li>${(c.user.name)!} ${(c.createTime?string("yyyy-MM-dd HH:mm"))!}: ${c.content!}<#if loginUser?? && c.user?? && c.user.id == loginUser.id> <a href="javascript:void(0)" class="delComment" data-id="${c.id}" data-uuid="${uuid!}">删除</a></#if></li>
</#list>
</ul>
