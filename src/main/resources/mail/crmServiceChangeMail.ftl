<html><head><meta charset="UTF-8"></head><body>
<p>CRM项目「${(project.projectName)!}」有新评论：</p>
<p>${msg!}</p>
<table border="1">
  <tr><th>项目</th><td>${(project.projectName)!}</td></tr>
  <tr><th>客户</th><td>${(project.customerName)!} ${(project.companyName)!}</td></tr>
  <tr><th>阶段</th><td>${(project.projectStage)!}</td></tr>
  <tr><th>竞争对手</th><td>${(project.competitor)!}</td></tr>
  <tr><th>描述</th><td>${(project.discription)!}</td></tr>
  <tr><th>创建人</th><td>${(project.createUserName)!} ${(project.createTime?datetime)!}</td></tr>
</table>
<p><a href="${admin_host!}/crm/project_show?project.id=${(project.id?c)!}">${admin_host!}/crm/project_show?project.id=${(project.id?c)!}</a></p>
</body></html>
