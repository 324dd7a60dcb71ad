<#assign act="employeeInfoChange" obj="empInfoChange" title="IT信息变更" fields=["name","changeType"] newM="showAdd" showM="detail" createM="add">
<#include "_list.ftl">
