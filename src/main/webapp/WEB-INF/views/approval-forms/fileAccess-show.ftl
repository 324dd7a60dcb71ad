<#assign act="fileAccess" obj="fileAccessApproval" title="文件权限申请" fields=["title","remark"]>
<#include "_show.ftl">
