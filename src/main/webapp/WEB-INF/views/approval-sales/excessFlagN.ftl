<#-- the customer has no receivables overdue more than 30 days -->
N
