-- Seed rows of area admin-users that refer to no core row: ledgers, BUs, departments, persons,
-- product lines, offices, regions, customers, inventory classes and the ERP-side AD users and
-- product lines. Rows that refer to core's users, roles and menus are in data-zz-admin-users.sql,
-- which sorts after data-core.sql (whose rows use fixed ids).
INSERT INTO T_Ledger (ledger) VALUES ('UA01');
INSERT INTO T_Ledger (ledger) VALUES ('UA02');

INSERT INTO T_Bu (name) VALUES ('UA BU North');
INSERT INTO T_Bu (name) VALUES ('UA BU South');
INSERT INTO T_Department (departmentCode, departmentName, buId, isDelete)
  VALUES ('UAD01', 'UA Sales Dept', (SELECT id FROM T_Bu WHERE name='UA BU North'), 0);
INSERT INTO T_Department (departmentCode, departmentName, buId, isDelete)
  VALUES ('UAD02', 'UA Support Dept', (SELECT id FROM T_Bu WHERE name='UA BU South'), 0);
INSERT INTO T_DepartmentLedger (departmentId, code, name, ledger)
  VALUES ((SELECT id FROM T_Department WHERE departmentCode='UAD01'), 'UAD01', 'UA Sales Dept', 'UA01');
INSERT INTO T_DepartmentLedger (departmentId, code, name, ledger)
  VALUES ((SELECT id FROM T_Department WHERE departmentCode='UAD01'), 'UAD01', 'UA Sales Dept', 'UA02');
INSERT INTO T_DepartmentLedger (departmentId, code, name, ledger)
  VALUES ((SELECT id FROM T_Department WHERE departmentCode='UAD02'), 'UAD02', 'UA Support Dept', 'UA01');

INSERT INTO T_Person (personCode, personName, email, departmentId, isDelete)
  VALUES ('UAP01', 'UA Person One', 'p1@company.example', (SELECT id FROM T_Department WHERE departmentCode='UAD01'), 0);
INSERT INTO T_Person (personCode, personName, email, departmentId, isDelete)
  VALUES ('UAP02', 'UA Person Two', 'p2@company.example', (SELECT id FROM T_Department WHERE departmentCode='UAD02'), 0);
INSERT INTO T_PersonLedger (personId, code, name, departmentCode, ledger)
  VALUES ((SELECT id FROM T_Person WHERE personCode='UAP01'), 'UAP01', 'UA Person One', 'UAD01', 'UA01');
INSERT INTO T_PersonLedger (personId, code, name, departmentCode, ledger)
  VALUES ((SELECT id FROM T_Person WHERE personCode='UAP02'), 'UAP02', 'UA Person Two', 'UAD02', 'UA01');

INSERT INTO T_ProductLine (name, buId, ledger, checked) VALUES ('UA Line Memory', (SELECT id FROM T_Bu WHERE name='UA BU North'), 'UA01', 0);
INSERT INTO T_ProductLine (name, buId, ledger, checked) VALUES ('UA Line Power', (SELECT id FROM T_Bu WHERE name='UA BU South'), 'UA01', 0);

INSERT INTO T_Office (name) VALUES ('UA Office East');
INSERT INTO T_Office (name) VALUES ('UA Office West');
INSERT INTO Region (name, isCh) VALUES ('UA Region China', 1);

INSERT INTO T_Customer (customerCode, status, fullName, shortName) VALUES ('UAC01', 1, 'UA Customer One Ltd', 'UA One');
INSERT INTO T_Customer (customerCode, status, fullName, shortName) VALUES ('UAC02', 1, 'UA Customer Two Ltd', 'UA Two');
INSERT INTO T_CustomerLedger (customerId, customerCode, ledger, isDelete)
  VALUES ((SELECT id FROM T_Customer WHERE customerCode='UAC01'), 'UAC01', 'UA01', 0);
INSERT INTO T_CustomerLedger (customerId, customerCode, ledger, isDelete)
  VALUES ((SELECT id FROM T_Customer WHERE customerCode='UAC02'), 'UAC02', 'UA01', 0);

INSERT INTO T_InventoryClass (code, name, level, isDelete) VALUES ('UAIC01', 'UA Class Chips', 1, 0);
INSERT INTO T_InventoryClass (code, name, level, isDelete) VALUES ('UAIC02', 'UA Class Boards', 1, 0);
INSERT INTO T_InventoryClassLedger (code, name, ledger, inventoryClassId, isMain)
  VALUES ('UAIC01', 'UA Class Chips', 'UA01', (SELECT id FROM T_InventoryClass WHERE code='UAIC01'), '0');
INSERT INTO T_InventoryClassLedger (code, name, ledger, inventoryClassId, isMain)
  VALUES ('UAIC02', 'UA Class Boards', 'UA01', (SELECT id FROM T_InventoryClass WHERE code='UAIC02'), '0');

INSERT INTO B2BMASTER.BizLedger (U8ledger, U8Type) VALUES ('UA01', 'DINGDAN');
INSERT INTO B2BMASTER.AdUser (EDPName, "E-Mail Address", ServiceFlag) VALUES ('ua.adone', 'adone@company.example', 1);
INSERT INTO B2BMASTER.AdUser (EDPName, "E-Mail Address", ServiceFlag) VALUES ('ua.adtwo', 'adtwo@company.example', 1);
INSERT INTO B2BMASTER.BizADERPUser (ADUserid, ADUserName, U8ledger, ServiceFlag) VALUES ('ua.adone', 'UA AD One', 'UA01', 1);
INSERT INTO B2BMASTER.BizADERPUser (ADUserid, ADUserName, U8ledger, ServiceFlag) VALUES ('ua.adtwo', 'UA AD Two', 'UA01', 1);
INSERT INTO B2BMASTER.inventoryClassMain (UnionCode, UnionName) VALUES ('UAPL1', 'UA ERP Line A');
INSERT INTO B2BMASTER.inventoryClassMain (UnionCode, UnionName) VALUES ('UAPL2', 'UA ERP Line B');
INSERT INTO OfficeAdUser (officeId, officeName, ADUserId, ADUserName)
  VALUES ((SELECT id FROM T_Office WHERE name='UA Office East'), 'UA Office East', 'ua.adone', 'UA AD One');
INSERT INTO T_Inventory (partNo, cinvName, inventoryClassId) VALUES ('UA-PN-001', 'UA chip 001', (SELECT id FROM T_InventoryClass WHERE code='UAIC01'));
INSERT INTO T_Inventory (partNo, cinvName, inventoryClassId) VALUES ('UA-PN-002', 'UA board 002', (SELECT id FROM T_InventoryClass WHERE code='UAIC02'));
-- ERP department and person rows not yet bound to a department or person, offered by the
-- department and person create and edit pages
INSERT INTO T_DepartmentLedger (departmentId, code, name, ledger) VALUES (NULL, 'UAD03', 'UA Lab Dept', 'UA01');
INSERT INTO T_DepartmentLedger (departmentId, code, name, ledger) VALUES (NULL, 'UAD03', 'UA Lab Dept', 'UA02');
INSERT INTO T_DepartmentLedger (departmentId, code, name, ledger) VALUES (NULL, 'UAD04', 'UA Audit Dept', 'UA01');
INSERT INTO T_PersonLedger (personId, code, name, departmentCode, ledger) VALUES (NULL, 'UAP03', 'UA Person Three', 'UAD03', 'UA01');
INSERT INTO T_PersonLedger (personId, code, name, departmentCode, ledger) VALUES (NULL, 'UAP03', 'UA Person Three', 'UAD03', 'UA02');
INSERT INTO T_PersonLedger (personId, code, name, departmentCode, ledger) VALUES (NULL, 'UAP04', 'UA Person Four', 'UAD04', 'UA01');
-- a customer ledger served by person UAP02, so that person's ledger link cannot be cut
UPDATE T_CustomerLedger SET personId = (SELECT id FROM T_Person WHERE personCode='UAP02') WHERE customerCode='UAC02' AND ledger='UA01';
INSERT INTO T_DepartmentLedger (departmentId, code, name, ledger) VALUES (NULL, 'UAD05', 'UA Spare Dept', 'UA02');
INSERT INTO T_PersonLedger (personId, code, name, departmentCode, ledger) VALUES (NULL, 'UAP05', 'UA Person Five', 'UAD05', 'UA02');
INSERT INTO T_Person (personCode, personName, departmentId, isDelete)
  VALUES ('UAP06', 'UA Person Six', (SELECT id FROM T_Department WHERE departmentCode='UAD02'), 0);
INSERT INTO T_PersonLedger (personId, code, name, departmentCode, ledger)
  VALUES ((SELECT id FROM T_Person WHERE personCode='UAP06'), 'UAP06', 'UA Person Six', 'UAD02', 'UA01');
