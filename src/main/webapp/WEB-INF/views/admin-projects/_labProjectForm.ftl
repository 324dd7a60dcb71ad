<#-- fields LabProjectAction.create/update bind; the answer is a JSON message with the detail page's URL -->
<#assign d = labProjectData!{}>
<#if (d.projectId)??><input type="hidden" name="labProjectData.projectId" value="${d.projectId?c}"></#if>
<p><label>项目名称 <input name="labProjectData.projectName" value="${d.projectName!}"></label></p>
<p><label>上级项目 <input name="labProjectData.parentProjectName" value="${d.parentProjectName!}"></label></p>
<p><label>开始日期 <input name="labProjectData.startDateStr" value="${(d.startDate?string("yyyy-MM-dd"))!}"></label>
<label>结束日期 <input name="labProjectData.endDateStr" value="${(d.endDate?string("yyyy-MM-dd"))!}"></label></p>
<p><label>计划预算 <input name="labProjectData.planAmt" value="${(d.planAmt?c)!}"></label>
<label>计划工时 <input name="labProjectData.planTime" value="${(d.planTime?c)!}"></label></p>
<p><label>说明 <textarea name="labProjectData.description">${d.description!}</textarea></label></p>
<p><label>项目负责人邮箱 <input name="leadingMails"></label>
<label>项目经理邮箱 <input name="manageMails"></label>
<label>现场执行人邮箱 <input name="staffMails"></label></p>
