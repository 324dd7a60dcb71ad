<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>CRM reports</title></head>
<body>
<p><a href="/admin/index">Home</a></p>
<h1>CRM reports</h1>
<ul>
  <li><a href="/crm/crmDataReport_custReport">Customers</a></li>
  <li><a href="/crm/crmDataReport_iotProjectReport">IoT projects</a></li>
  <li><a href="/crm/crmDataReport_serviceReport">Service follow-ups</a></li>
</ul>
</body></html>
