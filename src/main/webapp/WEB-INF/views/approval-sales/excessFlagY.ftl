<#-- the customer has receivables overdue more than 30 days -->
Y
