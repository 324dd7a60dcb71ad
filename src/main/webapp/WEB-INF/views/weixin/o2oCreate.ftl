<html><head><meta charset="UTF-8"><title>O2O评估申请</title></head><body>
<p><a href="${base!}/weixinApproval/o2oApproval_list">全部</a> <a href="${base!}/weixinApproval/o2oApproval_pendding">待审批</a></p>
<#if pmlist??><p>${pmlist?size} PM</p></#if>
<form action="${base!}/weixinApproval/o2oApproval_showConfirmMail" method="post">
产线 <input name="productLines"/> <button type="submit">查询PM、VP</button>
</form>
<form action="${base!}/weixinApproval/o2oApproval_create" method="post">
<input type="hidden" name="key" value="${key!}"/>
<input type="hidden" name="weixinId" value="${weixinId!}"/>
客户名称 <input name="main.cusName"/>
客户项目 <input name="main.cusProject"/>
<input type="hidden" name="detailList[0].isDelete" value="0"/>
PM邮箱 <input name="pmList"/>
VP邮箱 <input name="vpList"/>
<button type="submit">提交</button>
</form>
</body></html>
