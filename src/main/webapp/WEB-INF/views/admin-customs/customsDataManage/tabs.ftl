<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Customs master data</title></head>
<body>
<#include "/WEB-INF/views/admin-customs/nav.ftl">
<h1>Customs master data</h1>
<p><#list [["index", cf, "Brokers"], ["customsPrice", cp, "Unit prices"], ["productLine", pl, "Product lines"], ["productName", pn, "Customs names"], ["impost", imp, "Imposts"], ["rate", rt, "Exchange rates"], ["country", ct, "Countries"], ["productsInfo", pi, "Customs product info"]] as t>
<#if tag?? && tag == t[1]><b>${t[2]}</b><#else><a href="/admin/customsDataManage_${t[0]}">${t[2]}</a></#if><#if t_has_next> | </#if></#list></p>
