<#-- shared top of the customer account (CA) steps -->
<p><a href="/approval/caApproval_allList">Customer accounts</a><#if infoId??> - steps:
 <a href="/approval/caApproval_base?infoId=${infoId}">base</a> <a href="/approval/caApproval_stepTwo?infoId=${infoId}">2</a>
 <a href="/approval/caApproval_stepThree?infoId=${infoId}">3</a> <a href="/approval/caApproval_stepFour?infoId=${infoId}">4</a>
 <a href="/approval/caApproval_stepFive?infoId=${infoId}">5</a> <a href="/approval/caApproval_confirm?infoId=${infoId}">confirm</a></#if></p>
<h1>Customer account ${(info.serial)!} ${(info.companyName)!} / ${(info.companyEnName)!}</h1>
