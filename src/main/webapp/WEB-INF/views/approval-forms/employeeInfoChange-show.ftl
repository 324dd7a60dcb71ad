<#assign act="employeeInfoChange" obj="empInfoChange" title="IT信息变更" fields=["name","changeType"] newM="showAdd" showM="detail" createM="add" parent="T_EmployeeInfoChange">
<#include "_show.ftl">
