<html><head><meta charset="UTF-8"><title>IT设备需求申请</title></head><body>
<#if itEquipmentApproval??>
<p>${itEquipmentApproval.cogobuyNo!} ${itEquipmentApproval.title!} ${itEquipmentApproval.equipment!} ${itEquipmentApproval.status!}</p>
</#if>
<#if haveAuthority && !flowIsDelOrDone>
<form action="${base!}/weixinApproval/weixinApproval_approval" method="post">
<input type="hidden" name="uuid" value="${uuid!}"/>
<button type="submit">审批</button>
</form>
</#if>
</body></html>
