-- Seed rows of area admin-master (master data): two ledgers (MD01, MD02) with currencies, payment
-- conditions, sale, settle and shipping types, inventory classes and exchange rates kept per ledger,
-- plus the menus of the master data screens, granted to the ADMIN role.
INSERT INTO T_Ledger (ledger) VALUES ('MD01');
INSERT INTO T_Ledger (ledger) VALUES ('MD02');

-- currencies: 美元 linked in MD01; ledger rows of MD01/MD02 not yet linked to any currency
INSERT INTO T_Currency (currencyName, code, isForeign, isDelete) VALUES ('美元', 'MDUSD', 1, 0);
INSERT INTO T_Currency (currencyName, code, isForeign, isDelete) VALUES ('港币', 'MDHKD', 1, 0);
INSERT INTO T_CurrencyLedger (currencyId, code, name, ledger) VALUES ((SELECT id FROM T_Currency WHERE code='MDUSD'), 'MDUSD', '美元', 'MD01');
INSERT INTO T_CurrencyLedger (currencyId, code, name, ledger) VALUES ((SELECT id FROM T_Currency WHERE code='MDHKD'), 'MDHKD', '港币', 'MD01');
INSERT INTO T_CurrencyLedger (currencyId, code, name, ledger) VALUES (NULL, 'MDEUR', '欧元', 'MD01');
INSERT INTO T_CurrencyLedger (currencyId, code, name, ledger) VALUES (NULL, 'MDUSD', '美元', 'MD02');
INSERT INTO T_ExchangeRate (currencyLedgerId, ledger, type, year, month, rate)
  VALUES ((SELECT id FROM T_CurrencyLedger WHERE code='MDUSD' AND ledger='MD01'), 'MD01', 2, YEAR(CURRENT_DATE), 1, 7.1);

-- payment conditions
INSERT INTO T_PayCondition (payCode, payName, creditPeriod, isCommon, isDelete) VALUES ('MDP30', '月结30天', 30, 1, 0);
INSERT INTO T_PayCondition (payCode, payName, creditPeriod, isCommon, isDelete) VALUES ('MDP00', '现款', 0, 1, 0);
INSERT INTO T_PayConditionLedger (payConditionId, code, name, creditPeriod, ledger) VALUES ((SELECT id FROM T_PayCondition WHERE payCode='MDP30'), 'MDP30', '月结30天', 30, 'MD01');
INSERT INTO T_PayConditionLedger (payConditionId, code, name, creditPeriod, ledger) VALUES ((SELECT id FROM T_PayCondition WHERE payCode='MDP00'), 'MDP00', '现款', 0, 'MD01');
INSERT INTO T_PayConditionLedger (payConditionId, code, name, creditPeriod, ledger) VALUES (NULL, 'MDP60', '月结60天', 60, 'MD01');
INSERT INTO T_PayConditionLedger (payConditionId, code, name, creditPeriod, ledger) VALUES (NULL, 'MDP30', '月结30天', 30, 'MD02');

-- sale types and settle types
INSERT INTO T_SaleType (code, name, isDelete) VALUES ('MDS01', '普通销售', 0);
INSERT INTO T_SaleType (code, name, isDelete) VALUES ('MDS02', '样品销售', 0);
INSERT INTO T_SaleTypeLedger (saleTypeId, code, name, ledger) VALUES ((SELECT id FROM T_SaleType WHERE code='MDS01'), 'MDS01', '普通销售', 'MD01');
INSERT INTO T_SaleTypeLedger (saleTypeId, code, name, ledger) VALUES ((SELECT id FROM T_SaleType WHERE code='MDS02'), 'MDS02', '样品销售', 'MD01');
INSERT INTO T_SaleTypeLedger (saleTypeId, code, name, ledger) VALUES (NULL, 'MDS03', '代销', 'MD01');
INSERT INTO T_SaleTypeLedger (saleTypeId, code, name, ledger) VALUES (NULL, 'MDS01', '普通销售', 'MD02');
INSERT INTO T_SettleTypeLedger (code, name, ledger) VALUES ('MDT01', '电汇', 'MD01');
INSERT INTO T_SettleTypeLedger (code, name, ledger) VALUES ('MDT02', '支票', 'MD01');

-- shipping types
INSERT INTO T_ShippingType (shippingCode, shippingName, shippingEnName, isDelete) VALUES ('MDF01', '快递', 'Express', 0);
INSERT INTO T_ShippingType (shippingCode, shippingName, shippingEnName, isDelete) VALUES ('MDF02', '自提', 'Pick-up', 0);
INSERT INTO T_ShippingTypeLedger (shippingTypeId, code, name, ledger) VALUES ((SELECT id FROM T_ShippingType WHERE shippingCode='MDF01'), 'MDF01', '快递', 'MD01');
INSERT INTO T_ShippingTypeLedger (shippingTypeId, code, name, ledger) VALUES ((SELECT id FROM T_ShippingType WHERE shippingCode='MDF02'), 'MDF02', '自提', 'MD01');
INSERT INTO T_ShippingTypeLedger (shippingTypeId, code, name, ledger) VALUES (NULL, 'MDF03', '物流', 'MD01');
INSERT INTO T_ShippingTypeLedger (shippingTypeId, code, name, ledger) VALUES (NULL, 'MDF01', '快递', 'MD02');

-- inventory classes: a tree (电子元件 > 存储器, 电子元件 > 处理器)
INSERT INTO T_InventoryClass (code, name, parentId, level, isDelete) VALUES ('MDC1', '电子元件', NULL, 1, 0);
INSERT INTO T_InventoryClass (code, name, parentId, level, isDelete) VALUES ('MDC11', '存储器', (SELECT id FROM T_InventoryClass WHERE code='MDC1'), 2, 0);
INSERT INTO T_InventoryClass (code, name, parentId, level, isDelete) VALUES ('MDC12', '处理器', (SELECT id FROM T_InventoryClass WHERE code='MDC1'), 2, 0);
INSERT INTO T_InventoryClassLedger (code, name, ledger, inventoryClassId, isMain) VALUES ('MDC1', '电子元件', 'MD01', (SELECT id FROM T_InventoryClass WHERE code='MDC1'), '1');
INSERT INTO T_InventoryClassLedger (code, name, ledger, inventoryClassId, isMain) VALUES ('MDC11', '存储器', 'MD01', (SELECT id FROM T_InventoryClass WHERE code='MDC11'), '1');
INSERT INTO T_InventoryClassLedger (code, name, ledger, inventoryClassId, isMain) VALUES ('MDC12', '处理器', 'MD01', (SELECT id FROM T_InventoryClass WHERE code='MDC12'), '1');
INSERT INTO T_InventoryClassLedger (code, name, ledger, inventoryClassId, isMain) VALUES ('MDC13', '传感器', 'MD01', NULL, '1');
INSERT INTO T_InventoryClassLedger (code, name, ledger, inventoryClassId, isMain) VALUES ('MDC1', '电子元件', 'MD02', NULL, '1');

-- a customer the administrator looks after, and an inventory class he may see. The links name the
-- administrator of data-core.sql, so they are written as INSERT ... SELECT: they hold only once
-- data-core.sql has run before this file (see the area's report on the load order).
INSERT INTO T_Customer (customerCode, status, source, fullName, shortName) VALUES ('MDCUS01', 1, 1, 'MD电子有限公司', 'MD电子');
INSERT INTO T_ReUserCustomer (customerId, userId)
  SELECT c.id, u.id FROM T_Customer c, T_User u WHERE c.customerCode='MDCUS01' AND u.userMail='admin@company.example';
INSERT INTO T_ReUserInventoryClass (userId, inventoryClassId)
  SELECT u.id, c.id FROM T_User u, T_InventoryClass c WHERE u.userMail='admin@company.example' AND c.code='MDC11';

-- suppliers with their details, bank accounts and ledgers
INSERT INTO T_SupplierInfo (supplierCode, supplierType, status, source, fullName, shortName) VALUES ('MDSUP01', 1, 1, 1, 'MD半导体供应有限公司', 'MD半导体');
INSERT INTO T_SupplierInfo (supplierCode, supplierType, status, source, fullName, shortName) VALUES ('MDSUP02', 1, 1, 1, 'MD被动元件供应有限公司', 'MD被动');
INSERT INTO T_SupplierDetail (supplierInfoId, enName, address, contactPerson, phone, email, createDate)
  VALUES ((SELECT id FROM T_SupplierInfo WHERE supplierCode='MDSUP01'), 'MD Semiconductor Supply Ltd', '深圳市南山区一路1号', '张三', '0755-1234567', 'sales@mdsemi.example', CURRENT_TIMESTAMP);
INSERT INTO T_SupplierDetail (supplierInfoId, enName, address, contactPerson, phone, email, createDate)
  VALUES ((SELECT id FROM T_SupplierInfo WHERE supplierCode='MDSUP02'), 'MD Passive Supply Ltd', '上海市浦东新区二路2号', '李四', '021-7654321', 'sales@mdpassive.example', CURRENT_TIMESTAMP);
INSERT INTO T_SupplierBankInfo (supplierId, bank, accountName, bankAccount, accountType, isDelete)
  VALUES ((SELECT id FROM T_SupplierInfo WHERE supplierCode='MDSUP01'), '招商银行深圳分行', 'MD半导体供应有限公司', '6225000011112222', 0, 0);
INSERT INTO T_SupplierBankInfo (supplierId, bank, accountName, bankAccount, accountType, isDelete)
  VALUES ((SELECT id FROM T_SupplierInfo WHERE supplierCode='MDSUP01'), '中国银行深圳分行', 'MD半导体供应有限公司', '6013000033334444', 1, 0);
INSERT INTO T_ReSupplierLedger (supplierId, ledgerId, isDelete)
  VALUES ((SELECT id FROM T_SupplierInfo WHERE supplierCode='MDSUP01'), (SELECT id FROM T_Ledger WHERE ledger='MD01'), 0);

-- a VAT invoice of the customer from the first supplier, with its lines
INSERT INTO T_Vat (invoiceNo, invoiceDate, customerId, supplierInfoId, sum, tax, taxSum, remark)
  VALUES ('MDVAT001', DATE '2026-11-02', (SELECT id FROM T_Customer WHERE customerCode='MDCUS01'), (SELECT id FROM T_SupplierInfo WHERE supplierCode='MDSUP01'), 1000, 130, 1130, '十一月');
INSERT INTO T_VatDetail (vatId, name, model, unit, quantity, unitPrice, sum, taxRate, taxSum)
  VALUES ((SELECT id FROM T_Vat WHERE invoiceNo='MDVAT001'), '存储芯片', 'MD-M128', '片', 100, 8, 800, 13, 104);
INSERT INTO T_VatDetail (vatId, name, model, unit, quantity, unitPrice, sum, taxRate, taxSum)
  VALUES ((SELECT id FROM T_Vat WHERE invoiceNo='MDVAT001'), '处理器', 'MD-P01', '片', 20, 10, 200, 13, 26);

-- ERP vendors (cogobuy=1 are the ones the back office lists) and vendor registrations to approve
INSERT INTO B2BMASTER.VendorMain (cVenCode, cVenName, cVenAbbName, cVenAddress, dVenCreateDatetime, cVenPhone, cVenFax, cVenPerson, iVenCreLine, cVenExch_name, iVenCreDate, payConditionName, cogobuy)
  VALUES ('MDV001', 'MD存储器制造有限公司', 'MD存储', '苏州工业园区三路3号', TIMESTAMP '2025-03-01 09:00:00', '0512-5550001', '0512-5550002', '王五', 500000, '人民币', 30, '月结30天', 1);
INSERT INTO B2BMASTER.VendorMain (cVenCode, cVenName, cVenAbbName, cVenAddress, dVenCreateDatetime, cVenPhone, cVenFax, cVenPerson, iVenCreLine, cVenExch_name, iVenCreDate, payConditionName, cogobuy)
  VALUES ('MDV002', 'MD连接器有限公司', 'MD连接', '东莞市长安镇四路4号', TIMESTAMP '2025-06-01 09:00:00', '0769-5550003', NULL, '赵六', 200000, '美元', 60, '月结60天', 1);
INSERT INTO B2BMASTER.VendorMain (cVenCode, cVenName, cVenAbbName, cVenAddress, dVenCreateDatetime, cVenPhone, cVenFax, cVenPerson, iVenCreLine, cVenExch_name, iVenCreDate, payConditionName, cogobuy)
  VALUES ('MDV003', 'MD内部仓储有限公司', 'MD仓储', '深圳市福田区五路5号', TIMESTAMP '2025-07-01 09:00:00', NULL, NULL, NULL, 0, '人民币', 0, '现款', 0);
INSERT INTO T_VendorTemp (companyName, address, capital, status, isDelete, createTime, updateTime)
  VALUES ('MD新注册电子有限公司', '杭州市滨江区六路6号', 5000000, 0, 0, TIMESTAMP '2026-12-01 10:00:00', TIMESTAMP '2026-12-01 10:00:00');
INSERT INTO T_VendorTemp (companyName, address, capital, status, isDelete, createTime, updateTime)
  VALUES ('MD待审光电有限公司', '武汉市东湖区七路7号', 3000000, 0, 0, TIMESTAMP '2026-12-02 10:00:00', TIMESTAMP '2026-12-02 10:00:00');
INSERT INTO T_VendorTemp (companyName, address, capital, status, isDelete, createTime, updateTime)
  VALUES ('MD已批微电子有限公司', '成都市高新区八路8号', 1000000, 1, 0, TIMESTAMP '2026-11-01 10:00:00', TIMESTAMP '2026-11-05 10:00:00');

-- sales staff by department, the customer's terms in ledger MD01, inventories and the customer's part numbers
INSERT INTO T_Department (departmentCode, departmentName, isFinal, level, isDelete) VALUES ('MDD01', 'MD销售一部', 1, 1, 0);
INSERT INTO T_Department (departmentCode, departmentName, isFinal, level, isDelete) VALUES ('MDD02', 'MD销售二部', 1, 1, 0);
INSERT INTO T_DepartmentLedger (departmentId, code, name, isFinal, level, ledger) VALUES ((SELECT id FROM T_Department WHERE departmentCode='MDD01'), 'MDD01', 'MD销售一部', 1, 1, 'MD01');
INSERT INTO T_DepartmentLedger (departmentId, code, name, isFinal, level, ledger) VALUES ((SELECT id FROM T_Department WHERE departmentCode='MDD02'), 'MDD02', 'MD销售二部', 1, 1, 'MD01');
INSERT INTO T_Person (personCode, personName, email, phone, departmentId, isDelete) VALUES ('MDE001', 'MD陈销售', 'chen@company.example', '13800000001', (SELECT id FROM T_Department WHERE departmentCode='MDD01'), 0);
INSERT INTO T_Person (personCode, personName, email, phone, departmentId, isDelete) VALUES ('MDE002', 'MD林销售', 'lin@company.example', '13800000002', (SELECT id FROM T_Department WHERE departmentCode='MDD02'), 0);
INSERT INTO T_PersonLedger (personId, code, name, departmentCode, departmentLedgerId, ledger)
  VALUES ((SELECT id FROM T_Person WHERE personCode='MDE001'), 'MDE001', 'MD陈销售', 'MDD01', (SELECT id FROM T_DepartmentLedger WHERE code='MDD01'), 'MD01');
INSERT INTO T_PersonLedger (personId, code, name, departmentCode, departmentLedgerId, ledger)
  VALUES ((SELECT id FROM T_Person WHERE personCode='MDE002'), 'MDE002', 'MD林销售', 'MDD02', (SELECT id FROM T_DepartmentLedger WHERE code='MDD02'), 'MD01');
INSERT INTO T_CustomerLedger (customerId, customerCode, ledger, payConditionId, currencyId, shippingTypeId, personId, credit, isDelete, createDate)
  VALUES ((SELECT id FROM T_Customer WHERE customerCode='MDCUS01'), 'MDCUS01', 'MD01', (SELECT id FROM T_PayCondition WHERE payCode='MDP30'),
    (SELECT id FROM T_Currency WHERE code='MDUSD'), (SELECT id FROM T_ShippingType WHERE shippingCode='MDF01'), (SELECT id FROM T_Person WHERE personCode='MDE001'), 1000000, 0, CURRENT_TIMESTAMP);
INSERT INTO T_Inventory (partNo, cinvName, inventoryClassId) VALUES ('MD-M128', '存储芯片 128M', (SELECT id FROM T_InventoryClass WHERE code='MDC11'));
INSERT INTO T_Inventory (partNo, cinvName, inventoryClassId) VALUES ('MD-M256', '存储芯片 256M', (SELECT id FROM T_InventoryClass WHERE code='MDC11'));
INSERT INTO T_Inventory (partNo, cinvName, inventoryClassId) VALUES ('MD-P01', '处理器 P01', (SELECT id FROM T_InventoryClass WHERE code='MDC12'));
INSERT INTO T_InventoryLedger (partNo, name, ledger, inventoryClassLedgerId) VALUES ('MD-M128', '存储芯片 128M', 'MD01', (SELECT id FROM T_InventoryClassLedger WHERE code='MDC11' AND ledger='MD01'));
INSERT INTO T_InventoryLedger (partNo, name, ledger, inventoryClassLedgerId) VALUES ('MD-M256', '存储芯片 256M', 'MD01', (SELECT id FROM T_InventoryClassLedger WHERE code='MDC11' AND ledger='MD01'));
INSERT INTO T_InventoryLedger (partNo, name, ledger, inventoryClassLedgerId) VALUES ('MD-P01', '处理器 P01', 'MD01', (SELECT id FROM T_InventoryClassLedger WHERE code='MDC12' AND ledger='MD01'));
INSERT INTO T_CustomerInventory (customerId, ledger, inventoryCode, code) VALUES ((SELECT id FROM T_Customer WHERE customerCode='MDCUS01'), 'MD01', 'MD-M128', 'CUS-MEM-128');
INSERT INTO T_CustomerInventory (customerId, ledger, inventoryCode, code) VALUES ((SELECT id FROM T_Customer WHERE customerCode='MDCUS01'), 'MD01', 'MD-P01', 'CUS-CPU-01');
INSERT INTO T_PayType (name) VALUES ('MD电汇');

-- sales orders of the customer (one still open, one closed)
INSERT INTO T_Order (saleOrderNo, ledger, companyName, currency, invoiceDate, verifyStatus, totalQuantity, totalTaxSum, maker, createTime, [all],
    currencyId, saleTypeId, shippingTypeId, payConditionId, personId, departmentId)
  VALUES ('MDSO0001', 'MD01', 'MD电子有限公司', '美元', TIMESTAMP '2026-12-01 00:00:00', 1, 120, 1130, 'admin', CURRENT_TIMESTAMP, FALSE,
    (SELECT id FROM T_Currency WHERE code='MDUSD'), (SELECT id FROM T_SaleType WHERE code='MDS02'), (SELECT id FROM T_ShippingType WHERE shippingCode='MDF02'),
    (SELECT id FROM T_PayCondition WHERE payCode='MDP00'), (SELECT id FROM T_Person WHERE personCode='MDE001'), (SELECT id FROM T_Department WHERE departmentCode='MDD01'));
INSERT INTO T_OrderDetail (orderId, partNo, quantity, unitPrice, sum, tax, taxSum, partName, rowNo)
  VALUES ((SELECT id FROM T_Order WHERE saleOrderNo='MDSO0001'), 'MD-M128', 100, 8, 800, 104, 904, '存储芯片 128M', 1);
INSERT INTO T_OrderDetail (orderId, partNo, quantity, unitPrice, sum, tax, taxSum, partName, rowNo)
  VALUES ((SELECT id FROM T_Order WHERE saleOrderNo='MDSO0001'), 'MD-P01', 20, 10, 200, 26, 226, '处理器 P01', 2);
INSERT INTO T_Order (saleOrderNo, ledger, companyName, currency, invoiceDate, verifyStatus, totalQuantity, closer, createTime, [all])
  VALUES ('MDSO0002', 'MD01', 'MD电子有限公司', '美元', TIMESTAMP '2026-10-01 00:00:00', 1, 5, 'admin', CURRENT_TIMESTAMP, FALSE);

-- menus of the master data screens in their own system, granted to the ADMIN role. They hang on the
-- rows of data-core.sql, so each is an INSERT ... SELECT that adds nothing unless data-core.sql has
-- already run (core gives its systems and menus fixed ids, which rows added before it would shift).
INSERT INTO T_System (name, url, sequence) SELECT '基础资料', '/admin/currency_index', 3 FROM T_System WHERE name='系统管理';
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId)
  SELECT 'MASTER', '基础资料', NULL, 'ONE', NULL, 1, id FROM T_System WHERE name='基础资料';
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId)
  SELECT m.code, m.name, m.url, 'TWO', f.id, m.sequence, f.systemId FROM T_Function f,
  (VALUES ('MASTER_CURRENCY', '币种', '/admin/currency_index', 1),
          ('MASTER_PAYCONDITION', '付款条件', '/admin/payCondition_index', 2),
          ('MASTER_SALETYPE', '销售类型', '/admin/saleType_index', 3),
          ('MASTER_SETTLETYPE', '结算方式', '/admin/saleType_settleType', 4),
          ('MASTER_EXCHANGERATE', '汇率', '/admin/saleType_exchangeRate', 5),
          ('MASTER_SHIPPINGTYPE', '发运方式', '/admin/shippingType_index', 6),
          ('MASTER_INVENTORYCLASS', '存货分类', '/admin/inventoryClass_index', 7),
          ('MASTER_INVENTORYCLASSTREE', '存货分类树', '/admin/inventoryClass_list', 8),
          ('MASTER_VAT', '增值税发票', '/admin/vat_index', 9),
          ('MASTER_SUPPLIER', '供应商', '/admin/supplier_supplierList', 10),
          ('MASTER_VENDOR', 'ERP供应商', '/admin/vendor_index', 11),
          ('MASTER_VENDORTEMP', '供应商注册审批', '/admin/vendor_tempList', 12)) AS m(code, name, url, sequence)
  WHERE f.code='MASTER';
INSERT INTO T_ReRoleFunction (roleId, functionId)
  SELECT r.id, f.id FROM T_Role r, T_Function f WHERE r.code='ADMIN' AND (f.code='MASTER' OR f.code LIKE 'MASTER@_%' ESCAPE '@');
