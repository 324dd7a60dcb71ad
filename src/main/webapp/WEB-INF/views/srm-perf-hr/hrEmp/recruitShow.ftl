<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>招聘</title></head>
<body>
<p><a href="/hrEmp/recruit_index">招聘</a></p>
<h1>${recruit.cogobuyNo!} ${recruit.deptName!} ${recruit.positionName!}</h1>
<p>类型 ${recruit.type!} 人数 ${(recruit.quantity?c)!} 地点 ${recruit.workPalce!} 批准 ${recruit.approvalUserName!}</p>
<h2>面试</h2>
<ul>
<#list recruit.interviews![] as i>
  <li><a href="/hrEmp/recruit_findInterViewById?interview.id=${i.id?c}">${i.name!}</a>
    <form action="/hrEmp/recruit_intoPool" method="post" style="display:inline"><input type="hidden" name="interview.id" value="${i.id?c}"><button type="submit">入人才库</button></form></li>
</#list>
</ul>
<h2>新增面试</h2>
<form action="/hrEmp/recruit_fileUpload" method="post" enctype="multipart/form-data">
  简历 <input type="file" name="file"> 文件名 <input name="fileName"> <button type="submit">上传</button>
</form>
<form action="/hrEmp/recruit_createInterview" method="post">
  <input type="hidden" name="interview.recruitId" value="${recruit.id?c}">
  <input type="hidden" name="interview.dept" value="${recruit.deptName!}"><input type="hidden" name="interview.positionName" value="${recruit.positionName!}">
  <p>姓名 <input name="interview.name"> 性别 <input name="interview.sex"> 年龄 <input name="interview.age"> 电话 <input name="interview.phone"> 邮箱 <input name="interview.email"></p>
  <p>学校 <input name="interview.school"> 专业 <input name="interview.major"> 学历 <input name="interview.education"> 工作年限 <input name="interview.worklife"></p>
  <p>面试时间 <input name="interview.interviewTime"> 结果 <input name="interview.result"> 备注 <input name="interview.remark"></p>
  <button type="submit">保存</button>
</form>
<h2>修改面试</h2>
<form action="/hrEmp/recruit_updateInterview" method="post">
  ID <input name="interview.id"> 姓名 <input name="interview.name"> 专业 <input name="interview.major"> 学历 <input name="interview.education">
  结果 <input name="interview.result"> 报到状态 <input name="interview.reportStatus"> <button type="submit">保存</button>
</form>
</body>
</html>
