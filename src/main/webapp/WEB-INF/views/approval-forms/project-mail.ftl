<#assign act="project" obj="projectApproval" title="立项申请" fields=["systemName","deptId","type","nature","value","percentage"]>
<#include "_mail.ftl">
