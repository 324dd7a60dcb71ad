<#assign confirmPage=true>
<#include "caDetail.ftl">
