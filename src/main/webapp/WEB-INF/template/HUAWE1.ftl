<?xml version="1.0" encoding="UTF-8" standalone="yes"?>
<?mso-application progid="Word.Document"?>
<#macro p text><w:p><w:r><w:t>${text}</w:t></w:r></w:p></#macro>
<#macro c text><w:tc><w:p><w:r><w:t>${text}</w:t></w:r></w:p></w:tc></#macro>
<w:wordDocument xmlns:w="http://schemas.microsoft.com/office/word/2003/wordml">
<w:body>
<#-- purchase order to HUAWE1 (PurchaseOrderWord.getHUAWE1): PO, date, and per column all the lines as one text whose
     rows are separate paragraphs (cinvcode, cinvName, qty, RMB unit price, the amount's digits qianwan ... yuan), the
     total's digits (totalqianwan ... totalyuan) and daxietotal -->
<@p "采购订单"/>
<@p "订单号：${PO!}"/>
<@p "日期：${(date?string('yyyy-MM-dd'))!}"/>
<w:tbl><w:tblPr><w:tblBorders><w:top w:val="single" w:sz="4"/><w:left w:val="single" w:sz="4"/><w:bottom w:val="single" w:sz="4"/><w:right w:val="single" w:sz="4"/><w:insideH w:val="single" w:sz="4"/><w:insideV w:val="single" w:sz="4"/></w:tblBorders></w:tblPr>
<w:tr><@c "型号"/><@c "名称"/><@c "数量"/><@c "单价"/><@c "千万"/><@c "百万"/><@c "十万"/><@c "万"/><@c "千"/><@c "百"/><@c "十"/><@c "元"/></w:tr>
<w:tr><@c cinvcode!""/><@c cinvName!""/><@c qty!""/><@c RMB!""/><@c qianwan!""/><@c baiwan!""/><@c shiwan!""/><@c wan!""/><@c qian!""/><@c bai!""/><@c shi!""/><@c yuan!""/></w:tr>
<w:tr><@c "合计"/><@c ""/><@c ""/><@c ""/><@c totalqianwan!""/><@c totalbaiwan!""/><@c totalshiwan!""/><@c totalwan!""/><@c totalqian!""/><@c totalbai!""/><@c totalshi!""/><@c totalyuan!""/></w:tr>
</w:tbl>
<@p "合计人民币（大写）：${daxietotal!}"/>
</w:body>
</w:wordDocument>
