<#assign act="dimission" obj="dimissionApproval" title="离职审批" fields=["telephone","workDays"]>
<#include "_create.ftl">
