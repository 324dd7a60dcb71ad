-- Seed rows of area approval-core that need none of core's rows: master rows for the lookups by
-- business unit. The rows that refer to core's users, roles and menus are in data-zz-approval-core.sql.

-- master rows for the lookups by business unit
INSERT INTO T_Bu (name) VALUES ('审批测试事业部');
INSERT INTO T_BuLedger (buId, ledger) VALUES ((SELECT id FROM T_Bu WHERE name='审批测试事业部'), 'APRLEDGER');
INSERT INTO T_ProductLine (name, buId, ledger, checked) VALUES ('审批产品线A', (SELECT id FROM T_Bu WHERE name='审批测试事业部'), 'APRLEDGER', 0);
INSERT INTO T_ProductLine (name, buId, ledger, checked) VALUES ('审批产品线B', (SELECT id FROM T_Bu WHERE name='审批测试事业部'), 'APROTHER', 0);
INSERT INTO T_Department (departmentCode, departmentName, buId, isFinal, level, isDelete) VALUES ('APRDEPT', '审批测试部', (SELECT id FROM T_Bu WHERE name='审批测试事业部'), 1, 1, 0);
INSERT INTO T_Person (personCode, personName, email, departmentId, isDelete)
  VALUES ('APRP01', '审批业务员', 'approver@company.example', (SELECT id FROM T_Department WHERE departmentCode='APRDEPT'), 0);
INSERT INTO T_Dispatch (dispatchNumber, dispatchDate, quantity, sum, ledger, [all], personId, departmentId, status)
  VALUES ('APR-DISPATCH-1', '2026-02-01 00:00:00', 10, 1000, 'APRLEDGER', 0,
    (SELECT id FROM T_Person WHERE personCode='APRP01'), (SELECT id FROM T_Department WHERE departmentCode='APRDEPT'), 1);
INSERT INTO T_InventoryClass (code, name, level, isDelete) VALUES ('APRIC', '审批存货分类', 1, 0);

-- the flow type and its configuration (sub code of the return-purchase flow of the tests)
INSERT INTO ApprovalFlowType (typeCode, name, isDelete) VALUES ('RTN', '退货审批', 0);
INSERT INTO ApprovalConfig (typeCode, subCode, isDelete, createTime, updateTime) VALUES ('RTN', 'default', 0, '2026-01-01 09:00:00', '2026-01-01 09:00:00');

-- a province with two cities (area_findCityByProvinceId)
INSERT INTO Province (name, nationId) VALUES ('审批测试省', 1);
INSERT INTO T_CRM_City (name, provinceId) VALUES ('审批一市', (SELECT id FROM Province WHERE name='审批测试省'));
INSERT INTO T_CRM_City (name, provinceId) VALUES ('审批二市', (SELECT id FROM Province WHERE name='审批测试省'));
INSERT INTO ApprovalCenterType (typeCode, type) VALUES ('RTN', '业务类');
-- stock of the inventories the seeded order approvals name
INSERT INTO stock (inventoryCode, quantity, inQuantity, outQuantity, transInQuantity, transOutQuantity, ledger) VALUES ('APR-INV-1', 80, 30, 10, 0, 0, 'APRLEDGER');
-- an inventory of the seeded class, reached from product line A through the class's ledger
INSERT INTO T_Inventory (partNo, cinvName, inventoryClassId) VALUES ('APR-INV-1', '审批电容', (SELECT id FROM T_InventoryClass WHERE code='APRIC'));
INSERT INTO T_InventoryClassLedger (code, name, ledger, inventoryClassId, isMain)
  VALUES ('APRIC', '审批存货分类', 'APRLEDGER', (SELECT id FROM T_InventoryClass WHERE code='APRIC'), '1');
INSERT INTO T_ProductLineInventoryClass (productLineId, inventoryClassLedgerId, ledger)
  VALUES ((SELECT id FROM T_ProductLine WHERE name='审批产品线A'), (SELECT id FROM T_InventoryClassLedger WHERE code='APRIC' AND ledger='APRLEDGER'), 'APRLEDGER');
