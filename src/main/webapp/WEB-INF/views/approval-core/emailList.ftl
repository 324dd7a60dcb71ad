<#-- mail recipients of a flow (approval_emailList): every approver, the next step's approvers checked -->
<div class="emailList">
<#list userMails?keys as mail>
  <label><input type="checkbox" name="mails" value="${mail}"<#if defaultUsers?seq_contains(mail)> checked</#if>> ${userMails[mail]!} &lt;${mail}&gt;</label><br>
</#list>
</div>
