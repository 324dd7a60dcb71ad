<#assign s = labTimeReportSearch!{}>
  <label>报告人 <input name="labTimeReportSearch.createByName" value="${s.createByName!}"></label>
  <label>日期 <input name="labTimeReportSearch.reportDateS" value="${s.reportDateS!}"> - <input name="labTimeReportSearch.reportDateE" value="${s.reportDateE!}"></label>
  <label>项目 <input name="labTimeReportSearch.projectName" value="${s.projectName!}"></label>
  <label>工作内容 <input name="labTimeReportSearch.workContent" value="${s.workContent!}"></label>
