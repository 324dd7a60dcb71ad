<#assign confirmPage=true>
<#include "vendorDetail.ftl">
