<#assign act="itProject" obj="itProjectApproval" title="IT项目需求申请" fields=["title","remark","realSum"]>
<#include "_list.ftl">
