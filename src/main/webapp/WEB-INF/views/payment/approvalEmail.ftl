<#-- the approvers of the flow a new request would take, to tick who gets the notice mail -->
<#list userMails!{} as mail, name><label><input type="checkbox" name="mails" value="${mail}"<#if (defaultUsers![])?seq_contains(mail)> checked</#if>>${name}</label>
</#list>
