<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Braverel</title></head>
<body>
<p><a href="/article/aboutus">About us</a> | <a href="/article/news?id=1">News</a> | <a href="/article/license">Licence</a>
 | <a href="/article/advice">Advice</a> | <a href="/article/vendorTemp">Vendors</a> | <a href="/article/contact">Contact</a>
 | <a href="/article/jobs">Jobs</a> | <a href="/article/links">Links</a> | <a href="/article/faq">FAQ</a> | <a href="/vip/index">Customer portal</a></p>
<h1>${navTag!"Braverel"}</h1>
<#if id?? && id != 0><p>News item ${id}</p></#if>
<#if faqLeftId??><p>FAQ ${faqLeftId!} ${faqRightId!}</p></#if>
</body>
</html>
