-- Seed rows of area admin-sales that refer to core's seed rows (users, roles, systems): data files run
-- in alphabetical order, so this file is named to run after data-core.sql.
-- the administrator looks after the area's test customer (customer rights of the order, quotation and
-- invoice screens)
INSERT INTO T_ReUserCustomer (customerId, userId)
  VALUES ((SELECT id FROM T_Customer WHERE customerCode='SALES-C01'), (SELECT id FROM T_User WHERE userMail='admin@company.example'));

-- the area's menus: a level ONE menu under the system 系统管理 (a system of its own would change the
-- home page's system count the core tests read), its screens as level TWO menus, all granted to ADMIN
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId)
  VALUES ('SALES', '销售管理', NULL, 'ONE', NULL, 5, (SELECT id FROM T_System WHERE name='系统管理'));
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId)
  SELECT m.code, m.name, m.url, 'TWO', p.id, m.seq, p.systemId
  FROM (VALUES ('SALES_ORDER', '订单管理', '/admin/order_index', 1),
               ('SALES_INQUIRY', '询价单', '/admin/inquiry_index', 2),
               ('SALES_QUOTATION', '报价单', '/admin/quotation_index', 3),
               ('SALES_DISPATCH', 'ERP发货明细', '/admin/dispatch_index', 4),
               ('SALES_INVOICE', '发货单(发票)', '/admin/invoice_index', 5),
               ('SALES_CHECKSHEET', '对账单', '/admin/checkSheet_index', 6),
               ('SALES_PAYMENT', '收款记录', '/admin/payment_index', 7),
               ('SALES_PAYCREDIT', '客户账期', '/admin/payCredit_index', 8),
               ('SALES_CUSTOMERORDER', '客户订单', '/admin/customerOrder_index', 9),
               ('SALES_APPLYINVOICE', '开票申请', '/admin/applyInvoice_index', 10),
               ('SALES_APPLYRECEIPT', '开收据申请', '/admin/applyReceipt_index', 11),
               ('SALES_DATA', '销售数据', '/admin/salesData', 12),
               ('SALES_UPLOADORDER', 'SanDisk订单上传', '/admin/uploadOrder_sandiskIndex', 13)) AS m(code, name, url, seq),
       T_Function p
  WHERE p.code = 'SALES';
INSERT INTO T_ReRoleFunction (roleId, functionId)
  SELECT r.id, f.id FROM T_Role r, T_Function f WHERE r.code = 'ADMIN' AND f.code LIKE 'SALES%';
