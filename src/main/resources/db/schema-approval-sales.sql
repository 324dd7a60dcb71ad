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

-- sales orders, inquiries, returns, credit hold, 8D
-- ERP (U8) lists of a ledger the sales order form offers (ErpDataDao: sale types, currencies, pay styles, shipping)
CREATE TABLE IF NOT EXISTS B2BMASTER.saletype (id INT IDENTITY PRIMARY KEY, u8ledger VARCHAR(10), erpSaleTypeCode VARCHAR(20), erpSaleTypeName VARCHAR(100));
CREATE TABLE IF NOT EXISTS B2BMASTER.shiptype (id INT IDENTITY PRIMARY KEY, u8ledger VARCHAR(10), erpShipCode VARCHAR(20), erpShipName VARCHAR(100));
CREATE TABLE IF NOT EXISTS B2BMASTER.PayStyle (id INT IDENTITY PRIMARY KEY, u8ledger VARCHAR(10), erpPayStyleCode VARCHAR(20), erpPayStyleName VARCHAR(100));
-- every currency (findAllCurrency) and the name a currency goes by (Fn_CurrencyConversion6 takes names)
CREATE TABLE IF NOT EXISTS B2BMASTER.M_Currency (id INT IDENTITY PRIMARY KEY, code VARCHAR(20), name VARCHAR(60), status INT);
-- payment agreements of a ledger (findCustomerPaymentTermsList) and the customers' own part numbers
CREATE TABLE IF NOT EXISTS B2BMASTER.Agreement (id INT IDENTITY PRIMARY KEY, ledger VARCHAR(10), cCode VARCHAR(20), cName VARCHAR(100));
CREATE TABLE IF NOT EXISTS B2BMASTER.CusInvContrapose (id INT IDENTITY PRIMARY KEY, u8ledger VARCHAR(10), erpCusCode VARCHAR(50), erpInvCode VARCHAR(50),
  erpCusInvCode VARCHAR(50), erpCusInvName VARCHAR(200));
-- columns the sales order look-ups read from ERP tables that other areas' schema files create
ALTER TABLE B2BMASTER.Inventory ADD COLUMN IF NOT EXISTS cInvDefine12 INT;
ALTER TABLE B2BMASTER.InventoryMain ADD COLUMN IF NOT EXISTS cInvNameUnion VARCHAR(255);
ALTER TABLE B2BMASTER.inventoryClassMain ADD COLUMN IF NOT EXISTS StandardGP DOUBLE;
ALTER TABLE B2BMASTER.inventoryClassMain ADD COLUMN IF NOT EXISTS isPosProductLine VARCHAR(1);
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
CREATE SCHEMA IF NOT EXISTS MSDB;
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
