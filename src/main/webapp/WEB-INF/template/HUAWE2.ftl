<?xml version="1.0" encoding="UTF-8" standalone="yes"?>
<?mso-application progid="Word.Document"?>
<#macro p text><w:p><w:r><w:t>${text}</w:t></w:r></w:p></#macro>
<#macro c text><w:tc><w:p><w:r><w:t>${text}</w:t></w:r></w:p></w:tc></#macro>
<w:wordDocument xmlns:w="http://schemas.microsoft.com/office/word/2003/wordml">
<w:body>
<#-- purchase order to HUAWE2 (PurchaseOrderWord.getHUAWE2): PO, date, USD, the lines (orderInfoErps), qty (the total's label), total, daxietotal -->
<@p "采购订单"/>
<@p "订单号：${PO!}"/>
<@p "日期：${(date?string('yyyy-MM-dd'))!}"/>
<@p "币种：${USD!}"/>
<w:tbl><w:tblPr><w:tblBorders><w:top w:val="single" w:sz="4"/><w:left w:val="single" w:sz="4"/><w:bottom w:val="single" w:sz="4"/><w:right w:val="single" w:sz="4"/><w:insideH w:val="single" w:sz="4"/><w:insideV w:val="single" w:sz="4"/></w:tblBorders></w:tblPr>
<w:tr><@c "型号"/><@c "数量"/><@c "单价"/><@c "金额"/></w:tr>
<#list orderInfoErps as o>
<w:tr><@c o.cinvcode!""/><@c (o.iquantity?string('0.####'))!""/><@c (o.iunitPrice?string('0.00####'))!""/><@c (o.isum?string('0.00'))!""/></w:tr>
</#list>
<w:tr><@c qty!""/><@c ""/><@c ""/><@c total?string('0.00')/></w:tr>
</w:tbl>
<@p "大写金额：${daxietotal!}"/>
</w:body>
</w:wordDocument>
