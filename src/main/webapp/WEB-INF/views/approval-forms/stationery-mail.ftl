<#assign act="stationery" obj="stationeryApproval" title="行政文具申请" fields=["title","place"]>
<#include "_mail.ftl">
