-- Tables and functions of area approval-sales beyond schema-entities.sql (native SQL, unmapped entities).

-- order strategy prices (SalesOrderApprovalDao.findSalesOrderTactics)
CREATE TABLE IF NOT EXISTS T_SalesOrderTactics (id INT IDENTITY PRIMARY KEY, customerCode VARCHAR(50), currencyCode VARCHAR(20),
  pn VARCHAR(100), price DECIMAL(18,6), licensecode VARCHAR(50), customerFullName VARCHAR(200), createDate DATETIME);

-- currency translation of the strategy prices (stub.sqlserver.procedures.ApprovalSalesProcedures)
CREATE SCHEMA IF NOT EXISTS B2BMASTER;
CREATE TABLE IF NOT EXISTS B2BMASTER.Exch_Main (id INT IDENTITY PRIMARY KEY, cexch_code_base VARCHAR(20), cexch_code VARCHAR(20), iyear VARCHAR(4), iperiod INT, itype INT, nflat DECIMAL(18,6));
CREATE SCHEMA IF NOT EXISTS dbo;
CREATE ALIAS IF NOT EXISTS dbo.Fn_CurrencyTranslate6 FOR "stub.sqlserver.procedures.ApprovalSalesProcedures.currencyTranslate";
-- PR inventory snapshots and change records (TPrApprovalMain.prInventorys, updateRecords)
CREATE TABLE IF NOT EXISTS T_PrInventorys (
  id INT IDENTITY PRIMARY KEY,
  CalcDate DATETIME,
  prMainId INT,
  brand VARCHAR(255),
  invCName VARCHAR(255),
  invCode VARCHAR(255),
  pnType VARCHAR(255),
  allStock DOUBLE,
  allStockAmt DOUBLE,
  outStandingPo DOUBLE,
  outStandingSo DOUBLE,
  totalQuantity DOUBLE,
  overStock DOUBLE,
  overStockAmt DOUBLE,
  dlMonth1 DOUBLE,
  dlMonth2 DOUBLE,
  dlMonth3 DOUBLE,
  overDuePo DOUBLE,
  poMonth1 DOUBLE,
  poMonth2 DOUBLE,
  poMonth3 DOUBLE,
  poMonth4 DOUBLE,
  overDueSo DOUBLE,
  soMonth1 DOUBLE,
  soMonth2 DOUBLE,
  soMonth3 DOUBLE,
  soMonth4 DOUBLE,
  fcMonth1 DOUBLE,
  fcMonth2 DOUBLE,
  fcMonth3 DOUBLE,
  fcMonth4 DOUBLE,
  fcMts DOUBLE,
  fcMts1 DOUBLE,
  fcMts2 DOUBLE,
  fcMts3 DOUBLE,
  fcMts4 DOUBLE,
  soMts DOUBLE,
  soMts1 DOUBLE,
  soMts2 DOUBLE,
  soMts3 DOUBLE,
  soMts4 DOUBLE
);
CREATE TABLE IF NOT EXISTS T_PrUpdateRecord (
  id INT IDENTITY PRIMARY KEY,
  prId INT,
  context VARCHAR(255),
  createUserId INT,
  createUserName VARCHAR(255),
  createTime DATETIME
);

-- customer receivables the excess-shipping approval shows (ExcessShippingApprovalDao, edpDs: schema EDP)
CREATE SCHEMA IF NOT EXISTS EDP;
CREATE TABLE IF NOT EXISTS EDP.custOverARResult (FID INT IDENTITY PRIMARY KEY, InputDate VARCHAR(20), BU VARCHAR(50), DeptName VARCHAR(100),
  CusCode VARCHAR(50), CusName VARCHAR(200), SalesADUserId VARCHAR(50), SalesName VARCHAR(50), PayCond VARCHAR(50), CreditLimit DECIMAL(18,2),
  ExchName VARCHAR(20), isum DECIMAL(18,2), OverAmount DECIMAL(18,2), OverMinDate DATETIME, ARForMonth DECIMAL(18,2), ARBackForMonth DECIMAL(18,2),
  MaintDate DATETIME, MasterCode VARCHAR(50), RealPayCond VARCHAR(50));
CREATE TABLE IF NOT EXISTS EDP.CustARList (id INT IDENTITY PRIMARY KEY, InputDate VARCHAR(20), U8ledger VARCHAR(10), Ftypename VARCHAR(50),
  DocNO VARCHAR(50), CDLCode VARCHAR(50), Fdate DATETIME, CusCode VARCHAR(50), CusName VARCHAR(200), DeptName VARCHAR(100), SalesCode VARCHAR(50),
  SalesName VARCHAR(50), Currency VARCHAR(20), PaymentType VARCHAR(50), iCusCreDate INT, CreditLimit DECIMAL(18,2), RemainAmt DECIMAL(18,2),
  DueDate DATETIME, RealPaymentType VARCHAR(50), RealCreDate INT, RealDueDate DATETIME, cInvCode VARCHAR(50),
  autoId INT,
  Ftype INT,
  DeptCode VARCHAR(50),
  Isum DECIMAL(18,2),
  dcreditStart DATE,
  dgatheringDate DATE,
  MaintDate TIMESTAMP,
  RealCreStartDate DATE,
  RecalculateDueDate DATE
);
-- ERP master data they join (B2BMASTER)
CREATE TABLE IF NOT EXISTS B2BMASTER.Customer (id INT IDENTITY PRIMARY KEY, U8ledger VARCHAR(10), cCusCode VARCHAR(50), cCusName VARCHAR(200),
  cCusAbbName VARCHAR(100), licensecode VARCHAR(50), cCusExch_name VARCHAR(20), CreditLimit DECIMAL(18,2), Status VARCHAR(20),
  cPersonCode VARCHAR(50),
  custType VARCHAR(50)
);
-- the customers' payment terms (ErpDataDao.findCusCreditLimitPeriod, edpDs)
CREATE TABLE IF NOT EXISTS EDP.CustomerPaymentTerms (id INT IDENTITY PRIMARY KEY, U8ledger VARCHAR(10), CusCode VARCHAR(50), LicenseCode VARCHAR(50),
  DefaultTerms VARCHAR(50), DefaultDays INT, ReturnMoneyDate VARCHAR(50), RowNumber INT, ProductLine VARCHAR(100));
CREATE TABLE IF NOT EXISTS B2BMASTER.BizADERPUserDetail (id INT IDENTITY PRIMARY KEY, ADUserid VARCHAR(50), U8ledger VARCHAR(10),
  ERPUserId VARCHAR(50), CustCode VARCHAR(50), isDelete INT);
CREATE TABLE IF NOT EXISTS B2BMASTER.inventory (id INT IDENTITY PRIMARY KEY, u8ledger VARCHAR(10), cInvCode VARCHAR(50), cInvName VARCHAR(200),
  cInvCCode VARCHAR(50));
CREATE TABLE IF NOT EXISTS B2BMASTER.inventoryclass (id INT IDENTITY PRIMARY KEY, u8ledger VARCHAR(10), ERPInvCCode VARCHAR(50), ERPInvCName VARCHAR(100));

-- PR, excess shipping, customer accounts, CA, vendors
-- ERP currencies (ErpDataDao.findAllCurrency: caApproval_base, caChangeApproval_show, pr index and copy)
CREATE TABLE IF NOT EXISTS B2BMASTER.M_Currency (id INT IDENTITY PRIMARY KEY, code VARCHAR(20), name VARCHAR(60), status INT);
-- ERP shipping types per ledger (ErpDataDao.findShipTypeList / findShipTypeCount)
CREATE TABLE IF NOT EXISTS B2BMASTER.shiptype (id INT IDENTITY PRIMARY KEY, u8ledger VARCHAR(20), erpShipCode VARCHAR(20), erpShipName VARCHAR(60));
-- ERP vendors per ledger (ErpDataDao.findTop10Vendor / findVendorCount)
CREATE TABLE IF NOT EXISTS B2BMASTER.Vendor (ID INT IDENTITY PRIMARY KEY, VendorMainID INT, u8ledger VARCHAR(20), cVenCode VARCHAR(50),
  cVenName VARCHAR(200), cVenAbbName VARCHAR(100), cVenAddress VARCHAR(255), cVenPerson VARCHAR(50), cVenPhone VARCHAR(50), cVenFax VARCHAR(50));
-- the PM of each product line (CAApprovalDao.findPMByProductLine), and the product lines that count for it
CREATE TABLE IF NOT EXISTS B2BMASTER.VW_BUProductLineMapping (id INT IDENTITY PRIMARY KEY, BU VARCHAR(50), UnionName VARCHAR(255), PMEmail VARCHAR(255));
ALTER TABLE B2BMASTER.inventoryClassMain ADD COLUMN IF NOT EXISTS IsPosProductLine VARCHAR(1);
-- the ERP dispatch lines an excess shipping request picks its lines from (ExcessShippingApprovalDao.findEsDetail, edpDs)
CREATE TABLE IF NOT EXISTS EDP.VDispatchlist (id INT IDENTITY PRIMARY KEY, u8ledger VARCHAR(20), cdlcode VARCHAR(50), ccuscode VARCHAR(50),
  cpersonCode VARCHAR(50), cinvcode VARCHAR(50), cInvName VARCHAR(200), iquantity DECIMAL(18,2), iUnitPrice DECIMAL(18,6), cexch_name VARCHAR(60));
ALTER TABLE B2BMASTER.BizADERPUser ADD COLUMN IF NOT EXISTS ADUserDisplayName VARCHAR(255);
-- the customers' credit control in the ERP: E_ReleaseCustCreditControl releases a held customer
CREATE TABLE IF NOT EXISTS B2BMASTER.CustCreditControl (id INT IDENTITY PRIMARY KEY, U8ledger VARCHAR(20), cCusCode VARCHAR(50),
  bHold INT, HoldReason VARCHAR(255), ReleaseTime DATETIME);
CREATE ALIAS IF NOT EXISTS B2BMASTER.E_ReleaseCustCreditControl FOR "stub.sqlserver.procedures.ApprovalSalesAccountsProcedures.releaseCustCreditControl";
-- the ERP data warehouse the credit change list reads (CAChangeApprovalDao.findInfoList): agreements and sales people
-- by ledger year, and the customer columns it joins on
CREATE SCHEMA IF NOT EXISTS ERPDW;
CREATE TABLE IF NOT EXISTS ERPDW.AA_Agreement (id INT IDENTITY PRIMARY KEY, Ledger VARCHAR(20), LedgerYear INT, cCode VARCHAR(20), cName VARCHAR(60), iDay1 INT);
CREATE TABLE IF NOT EXISTS ERPDW.Person (id INT IDENTITY PRIMARY KEY, Ledger VARCHAR(20), LedgerYear INT, cPersonCode VARCHAR(50), cPersonName VARCHAR(60));
ALTER TABLE B2BMASTER.Customer ADD COLUMN IF NOT EXISTS cCusSAProtocol VARCHAR(20);
ALTER TABLE B2BMASTER.Customer ADD COLUMN IF NOT EXISTS iCusCreDate INT;
ALTER TABLE B2BMASTER.Customer ADD COLUMN IF NOT EXISTS dCusCreateDatetime DATETIME;
-- SQL Server compares text without case: the lists ask for Status 'Active', the counts for 'active'
ALTER TABLE B2BMASTER.Customer ALTER COLUMN Status VARCHAR_IGNORECASE(20);
-- the cogobuy_service database is this one (schema dbo); its credit changes, joined by the same list, are a view
-- in schema-zz-approval-sales.sql (after schema-entities.sql)
CREATE SCHEMA IF NOT EXISTS COGOBUY_SERVICE;
-- stock, open orders and forecast of each part number per BU (ErpDataDao.findCPRPurchaseRequisition: pr_plan, exportPlan),
-- which ImportCPR_PurchaseRequisition copies onto a PR (T_PrInventorys, T_PrInventorysForBu)
CREATE TABLE IF NOT EXISTS EDP.CPR_PurchaseRequisition (id INT IDENTITY PRIMARY KEY, BU VARCHAR(50), Brand VARCHAR(100), cInvCName VARCHAR(255),
  cInvCode VARCHAR(50), PNType VARCHAR(50), AllStock DOUBLE, AllStockAmt DOUBLE, OutStandingPo DOUBLE, OutStandingSo DOUBLE, TotalQuantity DOUBLE,
  OverStock DOUBLE, OverStockAmt DOUBLE, OverDuePo DOUBLE, PoMonth1 DOUBLE, PoMonth2 DOUBLE, PoMonth3 DOUBLE, PoMonth4 DOUBLE, OverDueSo DOUBLE,
  SoMonth1 DOUBLE, SoMonth2 DOUBLE, SoMonth3 DOUBLE, DLMonth1 DOUBLE, DLMonth2 DOUBLE, DLMonth3 DOUBLE);
CREATE TABLE IF NOT EXISTS T_PrInventorysForBu (ID INT IDENTITY PRIMARY KEY, CalcDate DATETIME, prMainId INT, bu VARCHAR(50), brand VARCHAR(255),
  invCName VARCHAR(255), invCode VARCHAR(255), pnType VARCHAR(255), allStock DOUBLE, allStockAmt DOUBLE, outStandingPo DOUBLE, outStandingSo DOUBLE,
  totalQuantity DOUBLE, overStock DOUBLE, overStockAmt DOUBLE, dlMonth1 DOUBLE, dlMonth2 DOUBLE, dlMonth3 DOUBLE, overDuePo DOUBLE, poMonth1 DOUBLE,
  poMonth2 DOUBLE, poMonth3 DOUBLE, poMonth4 DOUBLE, overDueSo DOUBLE, soMonth1 DOUBLE, soMonth2 DOUBLE, soMonth3 DOUBLE, soMonth4 DOUBLE,
  fcMonth1 DOUBLE, fcMonth2 DOUBLE, fcMonth3 DOUBLE, fcMonth4 DOUBLE);
CREATE ALIAS IF NOT EXISTS dbo.ImportCPR_PurchaseRequisition FOR "stub.sqlserver.procedures.ApprovalSalesAccountsProcedures.importCprPurchaseRequisition";
CREATE ALIAS IF NOT EXISTS COGOBUY_SERVICE.GetOutStandingSalesOrder FOR "stub.sqlserver.procedures.ApprovalSalesAccountsProcedures.outStandingSalesOrder";
-- the U8 ledgers' purchase orders (the U8 servers are this database: jdbc.u8.*, EDP.Buinformation), which
-- msdb.SyncPO_insert_ingdan writes from a PR's lines (PrApprovalServiceImpl.importERP)
CREATE SCHEMA IF NOT EXISTS U8;
CREATE TABLE IF NOT EXISTS U8.PO_Pomain (POID INT PRIMARY KEY, ledger VARCHAR(20), cPOID VARCHAR(50), dPODate DATE, cVenCode VARCHAR(50),
  cPersonCode VARCHAR(50), cShipCode VARCHAR(20), cPTCode VARCHAR(20), cMaker VARCHAR(50), cMemo VARCHAR(255), cexch_name VARCHAR(60), cDefine1 VARCHAR(60));
CREATE TABLE IF NOT EXISTS U8.PO_Podetails (ID INT IDENTITY PRIMARY KEY, POID INT, cInvCode VARCHAR(50), iQuantity DOUBLE, iUnitPrice DOUBLE,
  iTaxPrice DOUBLE, iSum DOUBLE);
CREATE SCHEMA IF NOT EXISTS MSDB;
CREATE ALIAS IF NOT EXISTS MSDB.SyncPO_insert_ingdan FOR "stub.sqlserver.procedures.ApprovalSalesAccountsProcedures.syncPoInsert";
-- places a customer company can be registered in (ErpDataDao.findCompayRegisterPlace: caApproval_base, confirm, detail)
CREATE TABLE IF NOT EXISTS T_CompayRegisterPlace (id INT IDENTITY PRIMARY KEY, name VARCHAR(100), enname VARCHAR(100));
-- ERP payment styles per ledger (ErpDataDao.findPayStyleList / findPayStyleCount: vendorApproval_two, confirm)
CREATE TABLE IF NOT EXISTS B2BMASTER.PayStyle (id INT IDENTITY PRIMARY KEY, u8ledger VARCHAR(20), erpPayStyleCode VARCHAR(20), erpPayStyleName VARCHAR(60));
-- how many forwarders a customer may have (ErpDataDao.findCustomerByName: caForwarder findCustomer)
ALTER TABLE B2BMASTER.Customer ADD COLUMN IF NOT EXISTS allowForwarderCount INT;
-- the union part numbers' names (ErpDataDao.findAllInventory: pr_findInventoryList)
ALTER TABLE B2BMASTER.InventoryMain ADD COLUMN IF NOT EXISTS cInvNameUnion VARCHAR(255);
-- a customer's terms per product line (CAChangeApprovalDao.findChangeCredit: caChangeApproval_show)
ALTER TABLE EDP.CustomerPaymentTerms ADD COLUMN IF NOT EXISTS ProductLine VARCHAR(100);
ALTER TABLE EDP.CustomerPaymentTerms ADD COLUMN IF NOT EXISTS RowNumber INT;
-- the changes of a customer account's credit (CustomerAccountCreditRecord.hbm.xml)
CREATE TABLE IF NOT EXISTS CustomerAccountCreditRecord (id INT IDENTITY PRIMARY KEY, creditId INT, cbd SMALLINT, cod SMALLINT, credit VARCHAR(255),
  monthly SMALLINT, monthlyValue VARCHAR(255), net SMALLINT, netValue VARCHAR(255), notes VARCHAR(255), updatetime DATETIME, name VARCHAR(255));
-- the customers' forwarders (CAForwarderApprovalDao: caForwarder allForwarderList, updateForwarderByID, edpDs)
CREATE ALIAS IF NOT EXISTS EDP.getCustomerForwarderList FOR "stub.sqlserver.procedures.ApprovalSalesAccountsProcedures.customerForwarderList";
CREATE ALIAS IF NOT EXISTS EDP.updateCustomerForwarderInfoById FOR "stub.sqlserver.procedures.ApprovalSalesAccountsProcedures.updateCustomerForwarderInfoById";
-- sales orders, inquiries, returns, credit hold, 8D
-- ERP (U8) lists of a ledger the sales order form offers (ErpDataDao: sale types, currencies, pay styles, shipping)
CREATE TABLE IF NOT EXISTS B2BMASTER.saletype (id INT IDENTITY PRIMARY KEY, u8ledger VARCHAR(10), erpSaleTypeCode VARCHAR(20), erpSaleTypeName VARCHAR(100));
-- payment agreements of a ledger (findCustomerPaymentTermsList) and the customers' own part numbers
CREATE TABLE IF NOT EXISTS B2BMASTER.Agreement (id INT IDENTITY PRIMARY KEY, ledger VARCHAR(10), cCode VARCHAR(20), cName VARCHAR(100));
CREATE TABLE IF NOT EXISTS B2BMASTER.CusInvContrapose (id INT IDENTITY PRIMARY KEY, u8ledger VARCHAR(10), erpCusCode VARCHAR(50), erpInvCode VARCHAR(50),
  erpCusInvCode VARCHAR(50), erpCusInvName VARCHAR(200));
-- columns the sales order look-ups read from ERP tables that other areas' schema files create
ALTER TABLE B2BMASTER.Inventory ADD COLUMN IF NOT EXISTS cInvDefine12 INT;
ALTER TABLE B2BMASTER.inventoryClassMain ADD COLUMN IF NOT EXISTS StandardGP DOUBLE;
ALTER TABLE B2BMASTER.inventoryClassMain ADD COLUMN IF NOT EXISTS isGPControl VARCHAR(1);
-- customers left out of the strategy price list (SalesOrderApprovalDao.findsalesOrderTacticsByPN)
CREATE TABLE IF NOT EXISTS EDP.SHS_SHP_CusCodeList_Remove (id INT IDENTITY PRIMARY KEY, custname VARCHAR(200));
-- product line rules of the order business attribute (findSalesOrderTacticsForNC/YC, findSalesOrderMargin)
CREATE TABLE IF NOT EXISTS T_SalesOrderPlRule (id INT IDENTITY PRIMARY KEY, pdline VARCHAR(100), activests VARCHAR(10), ForceC VARCHAR(1));
CREATE TABLE IF NOT EXISTS T_SalesOrderPlMargin (id INT IDENTITY PRIMARY KEY, pdline VARCHAR(100), activests VARCHAR(10), needGm VARCHAR(1), minMargin DOUBLE);
-- WeChat order notices (SalesOrderApprovalDao.insertDataToWX)
CREATE TABLE IF NOT EXISTS wx_SONotification (id INT IDENTITY PRIMARY KEY, dataType VARCHAR(10), salesOrderId INT, cSoCode VARCHAR(100), customer VARCHAR(200),
  cexchName VARCHAR(60), dataTime DATETIME, emailTo VARCHAR(200), isSend INT, addTime DATETIME);
-- the U8 ledgers' sales orders (the U8 connection, jdbc.u8.url, is this database): what the import writes,
-- close and update change, and the customer PO check reads
CREATE TABLE IF NOT EXISTS B2BMASTER.SO_SOMain (ID INT IDENTITY PRIMARY KEY, u8ledger VARCHAR(10), cSOCode VARCHAR(50), cCusOrdCode VARCHAR(100),
  cCusCode VARCHAR(50), cSTCode VARCHAR(20), cexch_name VARCHAR(60), iExchRate DOUBLE, iTaxRate DOUBLE, cPersonCode VARCHAR(50), cDepCode VARCHAR(50),
  dDate DATETIME, cMaker VARCHAR(50), cCloser VARCHAR(50), dModifyDate DATETIME);
CREATE TABLE IF NOT EXISTS B2BMASTER.SO_SODetails (AutoID INT IDENTITY PRIMARY KEY, ID INT, cSOCode VARCHAR(50), iRowNo INT, cInvCode VARCHAR(50),
  cInvName VARCHAR(200), iQuantity DOUBLE, iUnitPrice DECIMAL(18,6), iTaxUnitPrice DECIMAL(18,6), iMoney DECIMAL(18,6), iSum DECIMAL(18,6),
  dPreDate DATETIME, cSCloser VARCHAR(50));
-- the stored procedures and functions of the sales orders (stub.sqlserver.procedures.ApprovalSalesProcedures)
CREATE ALIAS IF NOT EXISTS dbo.SyncOrder_checkSOCode FOR "stub.sqlserver.procedures.ApprovalSalesProcedures.checkSOCode";
CREATE ALIAS IF NOT EXISTS B2BMASTER.Fn_CurrencyConversion6 FOR "stub.sqlserver.procedures.ApprovalSalesProcedures.currencyConversion";
CREATE ALIAS IF NOT EXISTS dbo.SyncOrder_insert_ingdan FOR "stub.sqlserver.procedures.ApprovalSalesProcedures.insertIngdan";
CREATE ALIAS IF NOT EXISTS MSDB.SyncOrder_UpdateFromIngdan FOR "stub.sqlserver.procedures.ApprovalSalesProcedures.updateFromIngdan";
CREATE ALIAS IF NOT EXISTS dbo.SyncOrder_updateCogobuyShipQty FOR "stub.sqlserver.procedures.ApprovalSalesProcedures.updateShipQty";
CREATE ALIAS IF NOT EXISTS dbo.salseOrder_updateBusinessAttribute FOR "stub.sqlserver.procedures.ApprovalSalesProcedures.updateBusinessAttribute";
CREATE ALIAS IF NOT EXISTS dbo.calculateOrderDetailsGross FOR "stub.sqlserver.procedures.ApprovalSalesProcedures.calculateOrderDetailsGross";
-- credit hold requests (CreditHoldApproval.hbm.xml, CreditHoldDaoImpl's SQL)
CREATE TABLE IF NOT EXISTS T_CreditHoldApproval (id INT IDENTITY PRIMARY KEY, creditHoldName VARCHAR(255), type VARCHAR(10), dispachNo VARCHAR(100),
  dispatchDate DATETIME, customerId INT, customerName VARCHAR(255), currencyId INT, currencyName VARCHAR(60), sumprice DOUBLE, personId INT,
  person VARCHAR(100), bussinessUnitId INT, subCode VARCHAR(100), userId INT, accountTime DATETIME, vouchDate DATETIME, status VARCHAR(10),
  createTime DATETIME, updateTime DATETIME);
-- the lines of the sales inquiries and quotations (SalesInquiryDetail.hbm.xml, SalesQuotationDetail.hbm.xml)
CREATE TABLE IF NOT EXISTS T_SalesInquiryDetail (id INT IDENTITY PRIMARY KEY, salesInquiryId INT, inventoryCode VARCHAR(100), inventoryClassId INT,
  dispatchDay INT, pmUnitPrice DOUBLE, status VARCHAR(10), approvalUserId INT, approvalUser VARCHAR(100), approvalTime DATETIME,
  createTime DATETIME, updateTime DATETIME);
CREATE TABLE IF NOT EXISTS SalesQuotationDetail (id INT IDENTITY PRIMARY KEY, quotationId INT, rowNo INT, inventoryCode VARCHAR(100),
  customerInventoryCode VARCHAR(100), inventoryName VARCHAR(255), quantity DOUBLE, unit VARCHAR(20), unitPrice DOUBLE, dispatchDay INT,
  expectDate DATETIME, package_ INT, inquiryId INT, inquiryDetailId INT, pmUnitPrice DOUBLE, createTime DATETIME, updateTime DATETIME, isDelete TINYINT);
-- what a credit hold request reads of the customer's dispatches: the voucher date of a dispatch's
-- transaction record (DispathDaoImpl.getVouchDate)
ALTER TABLE T_TransactionRecords ADD COLUMN IF NOT EXISTS customerId INT;
ALTER TABLE T_TransactionRecords ADD COLUMN IF NOT EXISTS approachType VARCHAR(20);
ALTER TABLE T_TransactionRecords ADD COLUMN IF NOT EXISTS vouchDate DATETIME;
