<#assign act="itSupplies" obj="itSuppliesApproval" title="IT耗材需求申请" fields=["title","remark","place"]>
<#include "_list.ftl">
