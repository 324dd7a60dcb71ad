<p><a href="/vip/index">Home</a> | <a href="/vip/inquiry_index">Inquiries</a> | <a href="/vip/inquiry_add">New inquiry</a>
 | <a href="/vip/quotation_index">Quotations</a> | <a href="/vip/order_index">Orders</a> | <a href="/vip/order_quotationIndex">Place an order</a>
 | <a href="/vip/dispatch_index">Dispatches</a> | <a href="/vip/invoice_index">Invoices</a> | <a href="/vip/vat_index">VAT invoices</a>
 | <a href="/vip/payment_index">Payments</a> | <a href="/vip/payment_unPaymentIndex">Unpaid</a> | <a href="/vip/checkSheet_index">Check sheets</a>
 | <a href="/vip/accountManager_index">Account</a> | <a href="/vip/basicInfoManager_index">Company</a> | <a href="/vip/bankInfoManager_index?customer.id=${(Session.loginVipUser.TCustomer.id?c)!}">Bank</a>
 | <a href="/vip/vatInfoManager_index">VAT info</a> | <a href="/vip/creditInfoManager_index?customer.id=${(Session.loginVipUser.TCustomer.id?c)!}">Credit</a></p>
<#if Session?? && Session.loginVipUser??><p>Logged in as ${(Session.loginVipUser.name)!} (${(Session.loginVipUser.email)!})</p></#if>
