<#-- shared top of the customer account opening steps -->
<p><a href="/approval/customerAccount_index">My customer accounts</a> - <a href="/approval/customerAccount_allApproval">All</a><#if customerAccountId??> - steps:
 <a href="/approval/customerAccount_stepOne?customerAccountId=${customerAccountId}">1</a> <a href="/approval/customerAccount_stepTwo?customerAccountId=${customerAccountId}">2</a>
 <a href="/approval/customerAccount_stepThree?customerAccountId=${customerAccountId}">3</a> <a href="/approval/customerAccount_stepFour?customerAccountId=${customerAccountId}">4</a>
 <a href="/approval/customerAccount_stepFive?customerAccountId=${customerAccountId}">5</a> <a href="/approval/customerAccount_confirm?customerAccountId=${customerAccountId}">confirm</a></#if></p>
<h1>Customer account ${(customerAccountInfo.serial)!} ${(customerAccountInfo.fullNameCh)!}</h1>
