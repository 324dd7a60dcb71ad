-- Seed rows of the admin-customs area that name core's users, roles and systems (this file sorts after data-core.sql):
-- the customs order and apply of the administrator, and the customs menus granted to ADMIN.
INSERT INTO T_CustomsOrder (customsBrokerId, customsBrokerName, customsBrokerShortName, customsNo, createTime, totalWeight, sum, agencyFee,
    createUserId, createUserName, ledger, companyName, exchange, yearCount, monthCount, count, collectDate)
  VALUES ((SELECT id FROM T_CustomsBroker WHERE name='CS Broker Alpha'), 'CS Broker Alpha', 'CBA', 'CS-NO-0001', CURRENT_TIMESTAMP, 12.5, 3500.00, 10.50,
    (SELECT id FROM T_User WHERE userMail='admin@company.example'), 'admin', 'CS01', 'CS Import HK Ltd', 7.1234, 1, 1, 1, NULL);

INSERT INTO T_CustomsApply (serialNumber, ledger, transferNo, importCompanyId, exportCompanyId, importCompanyName, exportCompanyName,
    personName, personCode, warehouse, isStock, isDelete, createTime, createUserId, createUserName)
  VALUES ('CS-AP-0001', 'CS01', 'CS-TR-0001', (SELECT id FROM T_Company WHERE name='CS Import HK Ltd'), (SELECT id FROM T_Company WHERE name='CS Export SZ Ltd'),
    'CS Import HK Ltd', 'CS Export SZ Ltd', 'CS Sales', 'CSP01', 'HK', 0, 0, CURRENT_TIMESTAMP,
    (SELECT id FROM T_User WHERE userMail='admin@company.example'), 'admin');
INSERT INTO T_CustomsApplyDetail (ledger, importCompanyId, exportCompanyId, importCompanyName, exportCompanyName, inventoryCode, inventoryName,
    crno, personName, personCode, departmentName, quantity, packageNum, grossWeight, netWeight, isControl, sourceArea, customsName, customsCode,
    customsProductLine, brand, customerName, unitPrice, lastPrice, productLine, amount, customsAmount, agencyFee, cess, reportRate, customsRate,
    addedTaxRate, tariffline, impost, customsAmountRMB, addedTax, taxDuesTotal, customsTime, customsApplyId, customsOrderId, isCustoms, isStock,
    isDelete, createTime, createUserName, customsNo, isPriceConfirm, createUserId, customsPriceId, productInfoId, eccn)
  VALUES ('CS01', (SELECT id FROM T_Company WHERE name='CS Import HK Ltd'), (SELECT id FROM T_Company WHERE name='CS Export SZ Ltd'),
    'CS Import HK Ltd', 'CS Export SZ Ltd', 'CS-MEM-001', 'CS DDR4 8G', 'KR', 'CS Sales', 'CSP01', 'CS Dept', 1000, 2, 12.5, 11.0, 1, 'CS韩国',
    'CS集成电路', '8542329000', 'CS存储器', 'CSBrand', 'CS Customer', 3.500000, 3.400000, 'CS Memory', 3500.00, 3675.00, 10.50, 0.05, 1.1, 0.05,
    0.13, '8542329000', 1308.87, 26177.50, 3573.23, 4882.10, CURRENT_TIMESTAMP,
    (SELECT id FROM T_CustomsApply WHERE serialNumber='CS-AP-0001'), (SELECT id FROM T_CustomsOrder WHERE customsNo='CS-NO-0001'), 1, 0,
    0, CURRENT_TIMESTAMP, 'admin', 'CS-NO-0001', 1, (SELECT id FROM T_User WHERE userMail='admin@company.example'),
    (SELECT id FROM T_CustomsPrice WHERE inventoryCode='CS-MEM-001'), (SELECT id FROM T_CustomsProductsInfo WHERE inventoryCode='CS-MEM-001'), '5A991');
INSERT INTO T_CustomsApplyDetail (ledger, importCompanyId, exportCompanyId, importCompanyName, exportCompanyName, inventoryCode, inventoryName,
    crno, personName, personCode, departmentName, quantity, packageNum, grossWeight, netWeight, isControl, sourceArea, customsProductLine,
    customerName, unitPrice, cost, productLine, amount, customsApplyId, isCustoms, isStock, isDelete, createTime, createUserName, isPriceConfirm,
    createUserId)
  VALUES ('CS01', (SELECT id FROM T_Company WHERE name='CS Import HK Ltd'), (SELECT id FROM T_Company WHERE name='CS Export SZ Ltd'),
    'CS Import HK Ltd', 'CS Export SZ Ltd', 'CS-MEM-002', 'CS DDR4 16G', 'KR', 'CS Sales', 'CSP01', 'CS Dept', 500, 1, 6.0, 5.5, 0, 'CS韩国',
    'CS存储器', 'CS Customer', 6.200000, 5.900000, 'CS Memory', 3100.00, (SELECT id FROM T_CustomsApply WHERE serialNumber='CS-AP-0001'), 0, 0, 0,
    CURRENT_TIMESTAMP, 'admin', 0, (SELECT id FROM T_User WHERE userMail='admin@company.example'));

-- menus: system 报关管理 with the customs screens, granted to ADMIN
INSERT INTO T_System (name, url, sequence) VALUES ('报关管理', '/admin/customsApply_customsApplyList', 20);
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId)
  VALUES ('CUSTOMS', '报关', NULL, 'ONE', NULL, 1, (SELECT id FROM T_System WHERE name='报关管理'));
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId)
  VALUES ('CUSTOMS_APPLY_INDEX', '报关申请', '/admin/customsApply_customsApplyIndex', 'TWO', (SELECT id FROM T_Function WHERE code='CUSTOMS'), 1, (SELECT id FROM T_System WHERE name='报关管理'));
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId)
  VALUES ('CUSTOMS_APPLY_LIST', '报关申请列表', '/admin/customsApply_customsApplyList', 'TWO', (SELECT id FROM T_Function WHERE code='CUSTOMS'), 2, (SELECT id FROM T_System WHERE name='报关管理'));
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId)
  VALUES ('CUSTOMS_COLLECT', '报关申请执行', '/admin/customsApply_customApplyCollectList', 'TWO', (SELECT id FROM T_Function WHERE code='CUSTOMS'), 3, (SELECT id FROM T_System WHERE name='报关管理'));
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId)
  VALUES ('CUSTOMS_ORDER_LIST', '报关单列表', '/admin/customsApply_customsOrderList', 'TWO', (SELECT id FROM T_Function WHERE code='CUSTOMS'), 4, (SELECT id FROM T_System WHERE name='报关管理'));
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId)
  VALUES ('CUSTOMS_DATA', '报关基础数据', '/admin/customsDataManage_index', 'TWO', (SELECT id FROM T_Function WHERE code='CUSTOMS'), 5, (SELECT id FROM T_System WHERE name='报关管理'));
INSERT INTO T_Function (code, name, url, level, parentId, sequence, systemId)
  VALUES ('CUSTOMS_TAXES', '报关税额统计', '/admin/customsDataStatistics_index', 'TWO', (SELECT id FROM T_Function WHERE code='CUSTOMS'), 6, (SELECT id FROM T_System WHERE name='报关管理'));
INSERT INTO T_ReRoleFunction (roleId, functionId)
  SELECT r.id, f.id FROM T_Role r, T_Function f WHERE r.code = 'ADMIN' AND f.code LIKE 'CUSTOMS%';

-- the brand (inventory class) of item CS-MEM-001
INSERT INTO T_InventoryClass (code, name, level, isDelete) VALUES ('CSIC01', 'CS Class Memory', 1, 0);
INSERT INTO T_Inventory (partNo, cinvName, inventoryClassId) VALUES ('CS-MEM-001', 'CS DDR4 8G', (SELECT id FROM T_InventoryClass WHERE code='CSIC01'));
