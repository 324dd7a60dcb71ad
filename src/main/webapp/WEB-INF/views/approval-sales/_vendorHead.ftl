<#-- shared top of the vendor registration steps -->
<p><a href="/approval/vendorApproval_allList">Vendor registrations</a><#if infoId??> - steps:
 <a href="/approval/vendorApproval_one?infoId=${infoId}">1</a> <a href="/approval/vendorApproval_two?infoId=${infoId}">2</a>
 <a href="/approval/vendorApproval_three?infoId=${infoId}">3</a> <a href="/approval/vendorApproval_four?infoId=${infoId}">4</a>
 <a href="/approval/vendorApproval_confirm?infoId=${infoId}">confirm</a></#if></p>
<h1>Vendor ${(info.serialNo)!} ${(info.chName)!} / ${(info.enName)!}</h1>
