<#assign act="functionTestRelease" obj="functionTestReleaseApproval" title="功能测试发布申请" fields=["title","remark"]>
<#include "_create.ftl">
