-- Seed rows of area approval-sales: sales orders, PRs, excess-shipping and vendor approvals in their
-- flows (FlowApprovalProcess: staff created them, approver@company.example is the current approver),
-- and 8D reports. Users come from data-0-core.sql / data-zz-approval-core.sql by subquery; the
-- rows that need the approver user live in data-zz-approval-sales.sql.

-- 8D reports: one open, one closed, both created by the administrator
INSERT INTO T8dReport (type, reportNo, issueDate, createUserName, createUserEmail, approvedUserName, approvedUserEmail, title, w5h1A, isDelete)
  VALUES ('1', 'R8D-SALES-001', '2026-03-01 09:00:00', 'admin', 'admin@company.example', '审批人', 'approver@company.example', '客户退货分析', '批次不良', 0);
INSERT INTO T8dReport (type, reportNo, issueDate, closeDate, createUserName, createUserEmail, approvedUserName, approvedUserEmail, title, isDelete)
  VALUES ('0', 'R8D-SALES-002', '2026-03-02 09:00:00', '2026-03-05 09:00:00', 'admin', 'admin@company.example', '审批人', 'approver@company.example', '来料检验异常', 0);
INSERT INTO T8dReportUser (reportId, email) SELECT id, 'staff@company.example' FROM T8dReport WHERE reportNo='R8D-SALES-001';

-- ERP customer C-AS-01 (licence LIC-AS-01) that staff serves in ledger 122, with its receivables
INSERT INTO B2BMASTER.Customer (U8ledger, cCusCode, cCusName, cCusAbbName, licensecode, cCusExch_name, CreditLimit, Status)
  VALUES ('122', 'C-AS-01', '深圳华星电子有限公司', '华星电子', 'LIC-AS-01', 'RMB', 50000, 'active');
INSERT INTO EDP.CustomerPaymentTerms (U8ledger, CusCode, LicenseCode, DefaultTerms, DefaultDays) VALUES ('122', 'C-AS-01', 'LIC-AS-01', '月结', 30);
INSERT INTO B2BMASTER.BizADERPUserDetail (ADUserid, U8ledger, ERPUserId, CustCode, isDelete) VALUES ('staff', '122', 'E-STAFF', 'C-AS-01', 0);
INSERT INTO B2BMASTER.inventory (u8ledger, cInvCode, cInvName, cInvCCode) VALUES ('122', 'INV-AS-01', 'MCU芯片', 'IC01');
INSERT INTO B2BMASTER.inventoryclass (u8ledger, ERPInvCCode, ERPInvCName) VALUES ('122', 'IC01', 'MCU');
INSERT INTO EDP.custOverARResult (InputDate, BU, DeptName, CusCode, CusName, SalesADUserId, SalesName, PayCond, CreditLimit, ExchName, isum, OverAmount, OverMinDate)
  VALUES ('20261210', 'IC', '销售一部', 'C-AS-01', '深圳华星电子有限公司', 'staff', '员工', '月结30天', 50000, 'RMB', 62000, 12000, '2026-02-01');
INSERT INTO EDP.CustARList (InputDate, U8ledger, Ftypename, DocNO, CDLCode, Fdate, CusCode, CusName, DeptName, SalesCode, SalesName, Currency,
    PaymentType, iCusCreDate, CreditLimit, RemainAmt, DueDate, RealPaymentType, RealCreDate, RealDueDate, cInvCode)
  VALUES ('2026-03-14', '122', '销售发票', 'INV-0301', 'DL-AS-01', '2026-01-02', 'C-AS-01', '深圳华星电子有限公司', '销售一部', 'E-STAFF', '员工', 'RMB',
    '月结', 30, 50000, 12000, '2026-02-01', '月结', 30, '2026-02-01', 'INV-AS-01');

-- PR, excess shipping, customer accounts, CA, vendors
-- ERP master data of ledger 122 and of 522, the ledger the excess shipping approval converts 122 to (LedgerConverUtil)
INSERT INTO B2BMASTER.M_Currency (code, name, status) VALUES ('USD', '美元', 1), ('HKD', '港币', 1), ('RMB', '人民币', 1), ('EUR', '欧元', 0);
INSERT INTO B2BMASTER.B_CurrencyLedger (ledger, code, name, isLocal, status) VALUES ('522', 'RMB', '人民币', -1, 1), ('522', 'USD', '美元', 0, 1);
INSERT INTO B2BMASTER.shiptype (u8ledger, erpShipCode, erpShipName) VALUES ('122', '01', '快递'), ('122', '02', '空运');
INSERT INTO B2BMASTER.Vendor (VendorMainID, u8ledger, cVenCode, cVenName, cVenAbbName, cVenAddress, cVenPerson, cVenPhone)
  VALUES (NULL, '122', 'V-AS-01', '晶芯半导体', '晶芯', '深圳市南山区', '李经理', '0755-1234567'),
         (NULL, '122', 'V-AS-02', '华源电源', '华源', '东莞市长安镇', '陈经理', '0769-7654321'),
         (NULL, '522', 'V-AS-01', '晶芯半导体', '晶芯', '深圳市南山区', '李经理', '0755-1234567');
INSERT INTO B2BMASTER.BizADERPUser (ADUserid, ADUserName, ADUserDisplayName, U8ledger, ERPUserid, ERPUserName, DepCode, ServiceFlag)
  VALUES ('staff', '员工', '员工', '122', 'E-STAFF', '员工', 'D01', 1), ('staff', '员工', '员工', '522', 'E-STAFF', '员工', 'D01', 1);
INSERT INTO B2BMASTER.AdUser (EDPName, "E-Mail Address", ServiceFlag) VALUES ('staff', 'staff@company.example', 1);
INSERT INTO B2BMASTER.Inventory (u8ledger, cInvCode, cInvName, cInvCCode)
  VALUES ('122', 'INV-AS-02', '电源模块', 'IC02');
INSERT INTO B2BMASTER.BizLedger (U8ledger, U8Type) VALUES ('122', 'DINGDAN'), ('522', 'DINGDAN');
INSERT INTO B2BMASTER.VW_BUProductLineMapping (BU, UnionName, PMEmail) VALUES ('IC', 'MCU', 'approver@company.example');
-- a dispatch list of AP Kilo (APK001, ledger 522) whose lines an excess shipping request can take over
INSERT INTO EDP.VDispatchlist (u8ledger, cdlcode, ccuscode, cpersonCode, cinvcode, cInvName, iquantity, iUnitPrice, cexch_name)
  VALUES ('522', 'DL-AS-01', 'APK001', 'E-STAFF', 'INV-AS-01', 'MCU芯片', 100, 8, '人民币'),
         ('522', 'DL-AS-01', 'APK001', 'E-STAFF', 'INV-AS-02', '电源模块', 40, 9, '人民币');
-- customers on credit hold in the ERP until an excess shipping approval releases them
INSERT INTO B2BMASTER.CustCreditControl (U8ledger, cCusCode, bHold, HoldReason) VALUES ('522', 'APK001', 1, '超期应收'), ('122', 'C-AS-01', 1, '超期应收');
-- the ERP agreement and sales person of 华星电子 (C-AS-01), for the credit change list
INSERT INTO ERPDW.AA_Agreement (Ledger, LedgerYear, cCode, cName, iDay1) VALUES ('122', 2025, 'NET30', '月结30天', 30), ('122', 2026, 'NET30', '月结30天', 30);
INSERT INTO ERPDW.Person (Ledger, LedgerYear, cPersonCode, cPersonName) VALUES ('122', 2026, 'E-STAFF', '员工');
UPDATE B2BMASTER.Customer SET cCusSAProtocol = 'NET30', cPersonCode = 'E-STAFF', iCusCreDate = 30, dCusCreateDatetime = '2020-05-01 00:00:00'
  WHERE U8ledger = '122' AND cCusCode = 'C-AS-01';
-- stock, open orders and forecast of the seeded part numbers per BU (PR plan, ImportCPR_PurchaseRequisition)
INSERT INTO EDP.CPR_PurchaseRequisition (BU, Brand, cInvCName, cInvCode, PNType, AllStock, AllStockAmt, OutStandingPo, OutStandingSo, TotalQuantity,
    OverStock, OverStockAmt, OverDuePo, PoMonth1, PoMonth2, PoMonth3, PoMonth4, OverDueSo, SoMonth1, SoMonth2, SoMonth3, DLMonth1, DLMonth2, DLMonth3)
  VALUES ('IC', 'ST', 'MCU', 'INV-AS-01', 'NCNR', 30, 240, 20, 90, -40, -40, -320, 0, 20, 0, 0, 0, 10, 50, 30, 0, 20, 15, 10),
         ('PW', 'ST', 'MCU', 'INV-AS-01', 'NCNR', 10, 80, 0, 20, -10, -10, -80, 0, 0, 0, 0, 0, 0, 20, 0, 0, 5, 5, 0),
         ('PW', 'ST', 'MCU', 'INV-AS-03', 'STD', 200, 1600, 0, 50, 150, 150, 1200, 0, 0, 0, 0, 0, 0, 50, 0, 0, 30, 20, 10),
         ('PW', 'Delta', '电源', 'INV-AS-02', 'STD', 5, 40, 10, 60, -45, -45, -360, 0, 10, 0, 0, 0, 0, 60, 0, 0, 10, 10, 10);

-- approval nodes (FlowApprovalDao.findAN) of the flows that PR, vendor registration, credit change, excess shipping,
-- forwarder and customer account requests create: approver first, then the administrator where the flow has two steps
INSERT INTO T_ApprovalNode (type, bu, productLine, condition1, condition3, condition5, nodeUser, nodeCode, nodeName, nodeSort)
  SELECT 'PR', CAST(b.id AS VARCHAR), 'MCU', 'N', 'N', 'N', n.u, n.code, n.name, n.sort
  FROM T_Bu b, (VALUES ('approver', 'pm', 'PM审批', 1), ('approver', 'sct', 'SCT审批', 2), ('admin', 'csr', '导入ERP', 3)) AS n(u, code, name, sort)
  WHERE b.name = '审批测试事业部';
INSERT INTO T_ApprovalNode (type, employee, bu, condition1, nodeUser, nodeCode, nodeName, nodeSort)
  SELECT 'VENDOR', e.nick, CAST(b.id AS VARCHAR), t.type, n.u, n.code, n.name, n.sort
  FROM T_Bu b, (VALUES ('admin'), ('staff'), ('approver')) AS e(nick), (VALUES ('1'), ('2'), ('NET')) AS t(type),
       (VALUES ('approver', 'def', '负责人审批', 1), ('admin', 'vendor_fin', '财务审批', 2)) AS n(u, code, name, sort)
  WHERE b.name = '审批测试事业部';
INSERT INTO T_ApprovalNode (type, employee, nodeUser, nodeCode, nodeName, nodeSort)
  SELECT 'CACHANGE', e.mail, n.u, n.code, n.name, n.sort
  FROM (VALUES ('admin@company.example'), ('staff@company.example'), ('approver@company.example')) AS e(mail),
       (VALUES ('approver', 'cc_fin', '财务审批', 1), ('admin', 'cc_ct', 'CT审批', 2)) AS n(u, code, name, sort);
INSERT INTO T_ApprovalNode (type, employee, condition1, nodeUser, nodeCode, nodeName, nodeSort)
  SELECT 'NEW_CA', 'E-STAFF', c.c1, n.u, n.code, n.name, n.sort
  FROM (VALUES (CAST(NULL AS VARCHAR)), ('Y')) AS c(c1), (VALUES ('approver', 'ca_fin', '财务审批', 1), ('admin', 'ca_erp', 'ERP建档', 2)) AS n(u, code, name, sort);
INSERT INTO T_ApprovalNode (type, employee, condition1, nodeUser, nodeCode, nodeName, nodeSort)
  SELECT 'EXCESSSHIPPING', e.mail, c.c1, 'approver', n.code, n.name, n.sort
  FROM (VALUES ('admin@company.example'), ('staff@company.example')) AS e(mail), (VALUES ('Y'), ('N')) AS c(c1),
       (VALUES ('es_sct', 'SCT审批', 1), ('es_fin', '财务审批', 2)) AS n(code, name, sort);
INSERT INTO T_ApprovalNode (type, employee, nodeUser, nodeCode, nodeName, nodeSort)
  SELECT 'FORWARDER', e.mail, 'approver', 'fw_cs', '客服审批', 1
  FROM (VALUES ('admin@company.example'), ('staff@company.example')) AS e(mail);
-- the U8 server of ledger 122 (this machine: the stand-in)
INSERT INTO EDP.Buinformation ([YEAR], U8ledger, TargetServerIP) VALUES (YEAR(CURRENT_DATE), '122', '127.0.0.1');
INSERT INTO T_CompayRegisterPlace (name, enname) VALUES ('中国大陆', 'Mainland China'), ('香港', 'Hong Kong'), ('台湾', 'Taiwan');
INSERT INTO B2BMASTER.PayStyle (u8ledger, erpPayStyleCode, erpPayStyleName) VALUES ('122', 'TT', '电汇'), ('122', 'LC', '信用证');
UPDATE B2BMASTER.Customer SET allowForwarderCount = 3 WHERE U8ledger IN ('122', '522');
UPDATE EDP.CustomerPaymentTerms SET ProductLine = 'MCU', RowNumber = 1 WHERE U8ledger = '122' AND CusCode = 'C-AS-01';
-- sales orders, inquiries, returns, credit hold, 8D
-- ERP data of ledger 522, the ledger the order screens' 122 stands for (LedgerConverUtil): sale types,
-- shipping and pay styles, its currencies (RMB local; the RMB/USD rate is in data-crm.sql), the sales
-- person E-STAFF (staff, department D01), items INV-AS-01..03 on product lines MCU and 电源, the customers'
-- payment terms, and the U8 server of the ledger (this database, jdbc.u8.url)
INSERT INTO B2BMASTER.saletype (u8ledger, erpSaleTypeCode, erpSaleTypeName) VALUES ('522', '01', '普通销售'), ('522', '02', '代理销售');
INSERT INTO B2BMASTER.shiptype (u8ledger, erpShipCode, erpShipName) VALUES ('522', '01', '快递'), ('522', '02', '客户自提');
INSERT INTO B2BMASTER.PayStyle (u8ledger, erpPayStyleCode, erpPayStyleName) VALUES ('522', '01', '电汇'), ('522', '02', '银行承兑');
INSERT INTO B2BMASTER.BUXDept (Ledger, ErpCode, ErpName) VALUES ('522', 'D01', '销售一部');
INSERT INTO B2BMASTER.inventoryClassMain (UnionCode, UnionName, BrandFactory, StandardGP, isPosProductLine, isGPControl)
  VALUES ('AS-MCU', 'MCU', 'ST', 15, 'Y', 'Y'), ('AS-PWR', '电源', 'TI', 10, 'N', 'N');
-- the product line MCU counts for its PM, the approver (CA confirm adds the PM step for terminal customers)
INSERT INTO B2BMASTER.Inventory (u8ledger, cInvCode, cInvName, cInvDefine2, fMinSupply, cInvDefine12, cInvCCode)
  VALUES ('522', 'INV-AS-01', 'MCU芯片', '3A991', 100, 100, 'IC01'), ('522', 'INV-AS-02', '电源模块', NULL, 50, 50, 'IC02'), ('522', 'INV-AS-03', 'MCU开发板', NULL, 10, 10, NULL);
INSERT INTO B2BMASTER.InventoryMain (cInvCodeUnion, cInvNameUnion, cInvCUnionCode)
  VALUES ('INV-AS-01', 'MCU芯片', 'AS-MCU'), ('INV-AS-02', '电源模块', 'AS-PWR'), ('INV-AS-03', 'MCU开发板', 'AS-MCU');
INSERT INTO B2BMASTER.CusInvContrapose (u8ledger, erpCusCode, erpInvCode, erpCusInvCode, erpCusInvName) VALUES ('522', 'APK001', 'INV-AS-01', 'K-MCU-1', '客户MCU');
INSERT INTO B2BMASTER.Agreement (ledger, cCode, cName) VALUES ('522', '01', '月结'), ('522', '02', '款到发货');
INSERT INTO EDP.CustomerPaymentTerms (U8ledger, CusCode, LicenseCode, DefaultTerms, DefaultDays, RowNumber, ProductLine)
  VALUES ('522', 'APK001', 'AP-LIC-K1', '月结', 30, 1, NULL), ('522', 'APK001', 'AP-LIC-K1', '款到发货', 0, 2, '电源'),
         ('522', 'C-AS-01', 'LIC-AS-01', '月结', 60, 1, NULL);
INSERT INTO EDP.Buinformation ([YEAR], U8ledger, TargetServerIP) VALUES (YEAR(CURRENT_DATE), '522', '127.0.0.1');
-- the product lines of the business attribute rules: 电源 never needs the C route, MCU always does
INSERT INTO T_SalesOrderPlRule (pdline, activests, ForceC) VALUES ('电源', 'IA', 'N'), ('MCU', 'IA', 'Y');
INSERT INTO T_SalesOrderPlMargin (pdline, activests, needGm, minMargin) VALUES ('MCU', 'IA', 'Y', 15);
-- a customer hidden from the strategy price list, and strategy prices of INV-AS-01 for two customers
INSERT INTO EDP.SHS_SHP_CusCodeList_Remove (custname) VALUES ('AP Mike Closed');
INSERT INTO T_SalesOrderTactics (customerCode, currencyCode, pn, price, licensecode, customerFullName, createDate)
  VALUES ('APK001', 'USD', 'INV-AS-01', 1.5, 'AP-LIC-K1', 'AP Kilo Electronics', '2026-03-02 09:00:00'),
         ('APK003', 'RMB', 'INV-AS-01', 5, 'AP-LIC-M1', 'AP Mike Closed', '2026-03-03 09:00:00');
-- an open dispatch of MD电子 (data-admin-master.sql) held for credit, with its transaction record's voucher date,
-- and an earlier dispatch and invoiced order of the customer (the credit hold page's six months)
INSERT INTO T_Dispatch (dispatchNumber, dispatchDate, quantity, sum, payment, customerId, personId, currencyId, status, ledger, [all], isCogobuy)
  VALUES ('DL-CH-001', '2026-11-20 00:00:00', 100, 3000, 3000, (SELECT id FROM T_Customer WHERE customerCode='MDCUS01'),
    (SELECT id FROM T_Person WHERE personCode='MDE001'), (SELECT id FROM T_Currency WHERE code='MDUSD'), 0, '522', 0, 1),
         ('DL-CH-000', '2026-10-15 00:00:00', 50, 1500, 1500, (SELECT id FROM T_Customer WHERE customerCode='MDCUS01'),
    (SELECT id FROM T_Person WHERE personCode='MDE001'), (SELECT id FROM T_Currency WHERE code='MDUSD'), 1, '522', 0, 1);
INSERT INTO T_TransactionRecords (dispatchNo, customerId, approachType, vouchDate, amount, ledger)
  VALUES ('DL-CH-001', (SELECT id FROM T_Customer WHERE customerCode='MDCUS01'), '9P', '2026-11-21 00:00:00', 3000, '522');
