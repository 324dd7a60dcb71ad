<#assign act="erpOperate" obj="erpOperateApproval" title="ERP操作权限申请" fields=["title","remark","erpNumber"]>
<#include "_mail.ftl">
