<#assign act="staffEnrolling" obj="staffEnrollingApproval" title="入职审批" fields=["name"]>
<#include "_mail.ftl">
