<html><head><meta charset="UTF-8"><title>O2O评估申请</title></head><body>
<p><a href="${base!}/weixinApproval/o2oApproval_list">全部</a> <a href="${base!}/weixinApproval/o2oApproval_pendding">待审批</a></p>
<#if main??>
<p>${main.cogobuyNo!} ${main.cusName!} ${main.cusProject!} ${main.createUserName!} ${main.status!} ${(main.createTime?string('yyyy-MM-dd HH:mm'))!}</p>
<p>${(main.details![])?size} 个可推广型号</p>
<#if main.order??><p>订单 ${main.order}</p></#if>
<#list main.opinions![] as o><p>${o.name!}: ${o.opinion!} ${o.notes!}</p></#list>
<#list main.comments![] as c><p>${(c.user.name)!}: ${c.content!}</p></#list>
<#list main.attachments![] as a><p>${a.fileName!}</p></#list>
<#if haveAuthority && !flowIsDelOrDone>
<form action="${base!}/weixinApproval/o2oApproval_approval" method="post">
<input type="hidden" name="approvalId" value="${main.id?c}"/>
意见 <input name="opinion"/> 备注 <input name="notes"/> <button type="submit">审批</button>
</form>
<form action="${base!}/weixinApproval/o2oApproval_addOrder" method="post">
<input type="hidden" name="approvalId" value="${main.id?c}"/>
订单ID <input name="salesOrders[0].id"/> 客户PO <input name="salesOrders[0].purchaseOrderNo"/> <button type="submit">填写订单</button>
</form>
</#if>
<#if !flowIsDelOrDone>
<form action="${base!}/weixinApproval/o2oApproval_invalid" method="post">
<input type="hidden" name="approvalId" value="${main.id?c}"/>
意见 <input name="opinion"/> <button type="submit">无效</button>
</form>
</#if>
<form action="${base!}/weixinApproval/o2oApproval_addComment" method="post">
<input type="hidden" name="approvalId" value="${main.id?c}"/>
<input name="opinion"/> <button type="submit">评论</button>
</form>
<form action="${base!}/weixinApproval/o2oApproval_del" method="post">
<input type="hidden" name="approvalId" value="${main.id?c}"/> <button type="submit">删除</button>
</form>
</#if>
</body></html>
