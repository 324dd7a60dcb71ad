<#assign act="hrCard" obj="hrCardApproval" title="hr名片打印审批" fields=["deptName"]>
<#include "_create.ftl">
