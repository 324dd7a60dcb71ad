-- Seed rows of the admin-customs area: the customs master tables (broker, product line, customs names,
-- imposts, exchange rates, countries, unit prices, customs product info), an import and an export company
-- with their ledger pairing, and the ERP ledger CS01 (the apply, order and menus are in data-zz-admin-customs.sql).
INSERT INTO T_Company (name, shortName, isCustoms, isImport) VALUES ('CS Import HK Ltd', 'CSIMP', 1, 1);
INSERT INTO T_Company (name, shortName, isCustoms, isImport) VALUES ('CS Export SZ Ltd', 'CSEXP', 1, 0);
INSERT INTO T_CustomsImportExport (ledger, importCompanyId, exportCompanyId)
  VALUES ('CS01', (SELECT id FROM T_Company WHERE name='CS Import HK Ltd'), (SELECT id FROM T_Company WHERE name='CS Export SZ Ltd'));
INSERT INTO B2BMASTER.BizLedger (U8ledger, U8Type) VALUES ('CS01', 'DINGDAN');

INSERT INTO T_CustomsBroker (name, enShortName, coefficient, rate) VALUES ('CS Broker Alpha', 'CBA', 1.050000, 0.003000);
-- the broker whose orders are numbered by import company, year, month and the month's count
INSERT INTO T_CustomsBroker (name, enShortName, coefficient, rate) SELECT '自主报关', 'ZZ', 1.000000, 0.002000 WHERE NOT EXISTS (SELECT 1 FROM T_CustomsBroker WHERE name='自主报关');
INSERT INTO T_CustomsProductLine (productLine, customsProductLine) VALUES ('CS Memory', 'CS存储器');
INSERT INTO T_CustomsDescription (invertoryCode, invertoryName, customsCode, customsName) VALUES ('CS-MEM-001', 'CS DDR4 8G', '8542329000', 'CS集成电路');
INSERT INTO T_CustomsImpost (invertoryCode, cess, tariffline) VALUES ('CS-MEM-001', 0.050000, '8542329000');
-- the rate of the current month (what the apply lists read) and of an earlier month
INSERT INTO T_CustomsExchange (exchange, exchangeDate) VALUES (7.123400, CAST(DATE_TRUNC('MONTH', CURRENT_DATE) AS TIMESTAMP));
INSERT INTO T_CustomsExchange (exchange, exchangeDate) VALUES (6.900000, TIMESTAMP '2020-01-01 00:00:00');
INSERT INTO T_CustomsCountry (custom, code, crno) VALUES ('CS韩国', '133', 'KR');
INSERT INTO T_CustomsPrice (inventoryCode, invertoryName, productLine, unitPrice, createTime, createUser)
  VALUES ('CS-MEM-001', 'CS DDR4 8G', 'CS Memory', 3.500000, TIMESTAMP '2026-01-05 10:00:00', 'admin');
INSERT INTO T_CustomsProductsInfo (inventoryCode, inventoryName, productLine, reportRate, customsRate, addedTaxRate, tariffline, customsParams, addUser)
  VALUES ('CS-MEM-001', 'CS DDR4 8G', 'CS Memory', 1.100000, 0.050000, 0.130000, '8542329000', '0|0|DDR4|8G', 'admin');

-- ERP rows of ledger CS01: a salesman in his department (no AD user), two items (one under ECCN control) and their brand
INSERT INTO B2BMASTER.BizADERPUser (ADUserid, ADUserName, U8ledger, ERPUserid, ERPUserName, DepCode, ServiceFlag)
  VALUES ('cs.sales', 'CS Sales', 'CS01', 'CSP01', 'CS Sales', 'CSD01', 1);
INSERT INTO B2BMASTER.BUXDept (Ledger, ErpCode, ErpName) VALUES ('CS01', 'CSD01', 'CS Dept');
INSERT INTO B2BMASTER.inventoryClassMain (UnionCode, UnionName, BrandFactory) VALUES ('CSU01', 'CS Memory Union', 'CSBrand Factory');
INSERT INTO B2BMASTER.Inventory (u8ledger, cInvCode, cInvName, cInvDefine2, fMinSupply) VALUES ('CS01', 'CS-MEM-001', 'CS DDR4 8G', '5A991', 100);
INSERT INTO B2BMASTER.Inventory (u8ledger, cInvCode, cInvName, cInvDefine2, fMinSupply) VALUES ('CS01', 'CS-MEM-002', 'CS DDR4 16G', NULL, 50);
INSERT INTO B2BMASTER.InventoryMain (cInvCodeUnion, cInvCUnionCode) VALUES ('CS-MEM-001', 'CSU01');
INSERT INTO B2BMASTER.InventoryMain (cInvCodeUnion, cInvCUnionCode) VALUES ('CS-MEM-002', 'CSU01');

-- transfer voucher CS-TV-0001 of ledger CS01: two items moved out of warehouse HK for customs
INSERT INTO EDP.TransVouchs (u8ledger, cTVCode, cWhCode, cInvCode, iTVQuantity, iUnitCost, cTVBatch, cbMemo)
  VALUES ('CS01', 'CS-TV-0001', 'HK', 'CS-MEM-001', 300, 3.200000, 'B2612-KR', 'first lot');
INSERT INTO EDP.TransVouchs (u8ledger, cTVCode, cWhCode, cInvCode, iTVQuantity, iUnitCost, cTVBatch, cbMemo)
  VALUES ('CS01', 'CS-TV-0001', 'HK', 'CS-MEM-002', 100, 6.000000, 'B2612-CN', NULL);

-- CTB (ledger 525): its import/export pairing, an item, and outbound document CS-CTB-0001 with one line
INSERT INTO T_CustomsImportExport (ledger, importCompanyId, exportCompanyId)
  VALUES ('525', (SELECT id FROM T_Company WHERE name='CS Import HK Ltd'), (SELECT id FROM T_Company WHERE name='CS Export SZ Ltd'));
INSERT INTO B2BMASTER.Inventory (u8ledger, cInvCode, cInvName, cInvDefine2, fMinSupply) VALUES ('525', 'CS-MEM-001', 'CS DDR4 8G', '5A991', 100);
INSERT INTO EDP.CTBDocLines (docType, docNo, docDate, personName, cInvCode, quantity, unitCost, batch, memo)
  VALUES ('OUT', 'CS-CTB-0001', TIMESTAMP '2026-11-20 09:00:00', 'CS Sales', 'CS-MEM-001', 50, 3.100000, 'B2611-KR', NULL);
INSERT INTO EDP.TransVouch (u8ledger, cTVCode, dTVDate, cPersonCode, cPersonName, cMaker, cWhCode)
  VALUES ('CS01', 'CS-TV-0001', TIMESTAMP '2026-11-28 10:00:00', 'CSC01', 'CS Sales', 'CS Maker', 'HK');
