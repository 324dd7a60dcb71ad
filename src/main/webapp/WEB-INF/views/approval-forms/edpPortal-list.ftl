<#assign act="edpPortal" obj="edpPortalApproval" title="EDPPortal权限申请" fields=["title","productLine","ledger","location","roles"]>
<#include "_list.ftl">
