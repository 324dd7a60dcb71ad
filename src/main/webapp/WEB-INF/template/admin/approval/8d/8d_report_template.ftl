<?xml version="1.0" encoding="UTF-8" standalone="yes"?>
<?mso-application progid="Word.Document"?>
<#macro p text bold=false><w:p><w:r><#if bold><w:rPr><w:b/></w:rPr></#if><w:t xml:space="preserve">${(text!"")?xml}</w:t></w:r></w:p></#macro>
<#macro row cells><w:tr><#list cells as c><w:tc><w:tcPr><w:tcW w:w="1800" w:type="dxa"/></w:tcPr><@p text=(c!"")?string/></w:tc></#list></w:tr></#macro>
<w:wordDocument xmlns:w="http://schemas.microsoft.com/office/word/2003/wordml">
<w:body>
<@p text="8D报告 " + (reportNo!"") bold=true/>
<@p text="Ⅰ. 基本信息" bold=true/>
<w:tbl>
<w:tblPr><w:tblBorders><w:top w:val="single" w:sz="4"/><w:left w:val="single" w:sz="4"/><w:bottom w:val="single" w:sz="4"/><w:right w:val="single" w:sz="4"/><w:insideH w:val="single" w:sz="4"/><w:insideV w:val="single" w:sz="4"/></w:tblBorders></w:tblPr>
<@row cells=["报告编号", reportNo!"", "类型", ((main.type)! == "1")?string("客户投诉", "内部/来料")]/>
<@row cells=["发起日期", issueDate!"", "关闭日期", closeDate!""]/>
<@row cells=["发起人", createName!"", "审批人", approvalName!""]/>
</w:tbl>
<@p text="Ⅱ. 问题描述" bold=true/>
<@p text=title!""/>
<@p text="5W1H: " + (main.w5h1A)!""/>
<@p text=(main.w5h1B)!""/>
<@p text=(main.w5h1C)!""/>
<@p text="Ⅲ. 临时措施与验证" bold=true/>
<@p text=(main.fvAb)!""/>
<@p text=(main.fvC)!""/>
<@p text="Ⅳ. 根本原因" bold=true/>
<@p text=(main.rtIc)!""/>
<@p text="Ⅴ. 永久措施" bold=true/>
<w:tbl>
<w:tblPr><w:tblBorders><w:top w:val="single" w:sz="4"/><w:left w:val="single" w:sz="4"/><w:bottom w:val="single" w:sz="4"/><w:right w:val="single" w:sz="4"/><w:insideH w:val="single" w:sz="4"/><w:insideV w:val="single" w:sz="4"/></w:tblBorders></w:tblPr>
<@row cells=["项目", "对策", "责任人", "完成日期", "结果", "确认", "结论"]/>
<#list (main.ivpSet)![] as v><@row cells=[v.item!"", v.countermeasure!"", v.responsible!"", v.rd!"", v.result!"", v.confirm!"", v.verdict!""]/></#list>
</w:tbl>
<@p text="Ⅵ. 缺陷跟进" bold=true/>
<w:tbl>
<w:tblPr><w:tblBorders><w:top w:val="single" w:sz="4"/><w:left w:val="single" w:sz="4"/><w:bottom w:val="single" w:sz="4"/><w:right w:val="single" w:sz="4"/><w:insideH w:val="single" w:sz="4"/><w:insideV w:val="single" w:sz="4"/></w:tblBorders></w:tblPr>
<@row cells=["项目", "意见", "责任人", "完成日期"]/>
<#list (main.dfSet)![] as d><@row cells=[d.item!"", d.opinion!"", d.responsible!"", d.fd!""]/></#list>
</w:tbl>
<@p text="Ⅶ. 小组成员" bold=true/>
<#list (main.userSet)![] as u><@p text=u.email!""/></#list>
</w:body>
</w:wordDocument>
