<html><head><meta charset="UTF-8"></head><body>
<p>${userName!}，您好：</p>
<p>您的询价单${(inquiry.code)!}已被回绝。查看询价单：<a href="${inquiryUrl!}">${inquiryUrl!}</a>，重新询价：<a href="${reinquiryUrl!}">${reinquiryUrl!}</a></p>
<table border="1">
  <tr><th>询价单号</th><td>${(inquiry.code)!}</td></tr>
  <tr><th>公司</th><td>${(inquiry.companyName)!}</td></tr>
  <tr><th>型号数</th><td>${(inquiry.count)!}</td></tr>
  <tr><th>询价时间</th><td>${(inquiry.createTime?datetime)!}</td></tr>
  <tr><th>备注</th><td>${(inquiry.remarks)!}</td></tr>
</table>
</body></html>
