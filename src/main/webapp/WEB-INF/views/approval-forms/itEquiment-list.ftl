<#assign act="itEquiment" obj="itEquipmentApproval" title="IT设备需求申请" fields=["title","type","equipment","remark","place","sum"]>
<#include "_list.ftl">
