<html><head><meta charset="UTF-8"><title>O2O评估申请</title></head><body>
<p><a href="${base!}/weixinApproval/o2oApproval_index">新建</a> <a href="${base!}/weixinApproval/o2oApproval_list">全部</a> <a href="${base!}/weixinApproval/o2oApproval_pendding">待审批</a></p>
<form action="${base!}/weixinApproval/o2oApproval_list" method="get">
客户 <input name="main.cusName" value="${(main.cusName)!}"/> 申请人 <input name="main.createUserName" value="${(main.createUserName)!}"/>
项目 <input name="main.cusProject" value="${(main.cusProject)!}"/> <button type="submit">查询</button>
</form>
<p>${(pages.count)!0} 条</p>
<table><tr><th>编号</th><th>客户</th><th>项目</th><th>申请人</th><th>状态</th><th>时间</th></tr>
<#list (pages.list)![] as m>
<tr><td><a href="${base!}/weixinApproval/o2oApproval_show?approvalId=${m.id?c}">${m.cogobuyNo!}</a></td><td>${m.cusName!}</td><td>${m.cusProject!}</td>
<td>${m.createUserName!}</td><td>${m.status!}</td><td>${(m.createTime?string('yyyy-MM-dd'))!}</td></tr>
</#list></table>
<a href="?pageNo=${((pages.pageNo)!1) + 1}">下一页</a>
</body></html>
