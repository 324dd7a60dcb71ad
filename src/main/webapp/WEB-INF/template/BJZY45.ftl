<?xml version="1.0" encoding="UTF-8" standalone="yes"?>
<?mso-application progid="Word.Document"?>
<#macro p text><w:p><w:r><w:t>${text}</w:t></w:r></w:p></#macro>
<#macro c text><w:tc><w:p><w:r><w:t>${text}</w:t></w:r></w:p></w:tc></#macro>
<w:wordDocument xmlns:w="http://schemas.microsoft.com/office/word/2003/wordml">
<w:body>
<#-- purchase order to BJZY45 (PurchaseOrderWord.getBJZY45): PO, Date, the lines (orderInfoErps, tax-inclusive price), total -->
<@p "采购订单"/>
<@p "订单号：${PO!}"/>
<@p "日期：${(Date?string('yyyy-MM-dd'))!}"/>
<w:tbl><w:tblPr><w:tblBorders><w:top w:val="single" w:sz="4"/><w:left w:val="single" w:sz="4"/><w:bottom w:val="single" w:sz="4"/><w:right w:val="single" w:sz="4"/><w:insideH w:val="single" w:sz="4"/><w:insideV w:val="single" w:sz="4"/></w:tblBorders></w:tblPr>
<w:tr><@c "序号"/><@c "型号"/><@c "数量"/><@c "含税单价"/><@c "金额"/><@c "交货日期"/><@c "备注"/></w:tr>
<#list orderInfoErps as o>
<w:tr><@c o.number!""/><@c o.cinvcode!""/><@c (o.iquantity?string('0.####'))!""/><@c (o.itaxPrice?string('0.00####'))!""/><@c (o.isum?string('0.00'))!""/><@c (o.darriveDate?string('yyyy-MM-dd'))!""/><@c o.cdefine22!""/></w:tr>
</#list>
<w:tr><@c "合计"/><@c ""/><@c ""/><@c ""/><@c total?string('0.00')/><@c ""/><@c ""/></w:tr>
</w:tbl>
</w:body>
</w:wordDocument>
