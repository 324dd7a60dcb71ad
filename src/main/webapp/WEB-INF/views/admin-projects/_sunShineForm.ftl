<#assign s = sunShine!{}>
  <p><label>名称 <input name="sunShine.name" value="${s.name!}"></label>
  <label>类型 <select name="sunShine.typeCode"><#list sunShineTypes![] as t><option value="${t.typeCode!}"<#if (s.typeCode!"") == (t.typeCode!"")> selected</#if>>${t.name!}</option></#list></select></label>
  <label>价值 <input name="sunShine.value" value="${s.value!}"></label> <label>处理方式 <input name="sunShine.giftsManner" value="${s.giftsManner!}"></label></p>
  <p><label>发生日期 <input name="sunShine.occurDate" value="${(s.occurDate?string("yyyy-MM-dd"))!}"></label> <label>地点 <input name="sunShine.occurPlace" value="${s.occurPlace!}"></label></p>
  <p><label>对方部门 <input name="sunShine.otherSideDept" value="${s.otherSideDept!}"></label> <label>对方单位 <input name="sunShine.otherSideName" value="${s.otherSideName!}"></label>
  <label>对方人员 <input name="sunShine.otherSidePerson" value="${s.otherSidePerson!}"></label> <label>参与人 <input name="sunShine.participants" value="${s.participants!}"></label></p>
  <p><label>通知人(用户id,逗号分隔) <input name="sunShine.reUserReportID" value="${s.reUserReportID!}"></label></p>
