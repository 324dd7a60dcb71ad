-- Tables of area erpsupport-webmaster that only its native SQL uses: the receivable (AR) tables of the edp
-- database, the ERP customers and user changes of B2BMASTER, and the stored procedures of the area as H2
-- aliases (stub.sqlserver.procedures.ErpsupportWebmasterProcedures).
CREATE SCHEMA IF NOT EXISTS B2BMASTER;
CREATE SCHEMA IF NOT EXISTS EDP;

-- ERP customers of each ledger (U8)
CREATE TABLE IF NOT EXISTS B2BMASTER.Customer (
  id INT IDENTITY PRIMARY KEY,
  cCusCode VARCHAR(50),
  cCusName VARCHAR(255),
  cCusAbbName VARCHAR(255),
  u8ledger VARCHAR(20),
  cPersonCode VARCHAR(50)
);
CREATE TABLE IF NOT EXISTS B2BMASTER.hr_employee (
  id INT IDENTITY PRIMARY KEY,
  employeeNo VARCHAR(50),
  realBranch VARCHAR(50)
);
CREATE TABLE IF NOT EXISTS B2BMASTER.BizADERPUserChange (
  autoId INT IDENTITY PRIMARY KEY,
  bu VARCHAR(50),
  isDelete INT DEFAULT 0,
  ledger VARCHAR(20),
  personCode VARCHAR(50),
  personName VARCHAR(100),
  custCode VARCHAR(50),
  custName VARCHAR(255),
  ToADUserId VARCHAR(100),
  ToADUserName VARCHAR(100),
  MaintUser VARCHAR(100),
  MaintTime TIMESTAMP
);
-- bad debts (dead receivables) excluded from the AR reports
CREATE TABLE IF NOT EXISTS EDP.CustList_DeadReceivable (
  autoId INT IDENTITY PRIMARY KEY,
  ledger VARCHAR(20),
  custcode VARCHAR(50),
  maintdate TIMESTAMP,
  maintuser VARCHAR(100),
  docNo VARCHAR(100),
  docNoType INT,
  custName VARCHAR(255),
  isDelete INT DEFAULT 0
);
-- receivable documents of each input (snapshot) date
CREATE TABLE IF NOT EXISTS EDP.CustARList (
  autoId INT IDENTITY PRIMARY KEY,
  InputDate VARCHAR(20),
  U8ledger VARCHAR(20),
  Ftype INT,
  DocNO VARCHAR(100),
  Fdate DATE,
  CusCode VARCHAR(50),
  CusName VARCHAR(255),
  DeptCode VARCHAR(50),
  DeptName VARCHAR(100),
  SalesCode VARCHAR(50),
  SalesName VARCHAR(100),
  Currency VARCHAR(20),
  PaymentType VARCHAR(100),
  icusCreDate INT,
  CreditLimit DECIMAL(18,2),
  Isum DECIMAL(18,2),
  RemainAmt DECIMAL(18,2),
  dcreditStart DATE,
  dgatheringDate DATE,
  DueDate DATE,
  MaintDate TIMESTAMP,
  RealPaymentType VARCHAR(100),
  RealCreStartDate DATE,
  RealCreDate DATE,
  RealDueDate DATE,
  RecalculateDueDate DATE
);
-- the history keeps every snapshot; on the stand-in the snapshots are the rows of CustARList
CREATE VIEW IF NOT EXISTS EDP.CustARList_History AS SELECT * FROM EDP.CustARList;
CREATE TABLE IF NOT EXISTS EDP.CustARNote (
  autoId INT IDENTITY PRIMARY KEY,
  bu VARCHAR(50),
  custCode VARCHAR(50),
  custName VARCHAR(255),
  note VARCHAR(1000),
  maintDate TIMESTAMP,
  maintUser VARCHAR(100),
  isDelete INT DEFAULT 0
);
CREATE TABLE IF NOT EXISTS EDP.CustOverARResult (
  fid INT IDENTITY PRIMARY KEY,
  inputDate VARCHAR(20),
  bu VARCHAR(50),
  deptName VARCHAR(100),
  cusCode VARCHAR(50),
  cusName VARCHAR(255),
  salesADUserId VARCHAR(100),
  salesName VARCHAR(100),
  payCond VARCHAR(100),
  creditLimit DECIMAL(18,2),
  exchName VARCHAR(20),
  isum DECIMAL(18,2),
  overAmount DECIMAL(18,2),
  overMinDate DATE,
  arForMonth DECIMAL(18,2),
  arBackForMonth DECIMAL(18,2),
  maintDate TIMESTAMP,
  masterCode VARCHAR(50),
  realPayCond VARCHAR(100)
);
CREATE TABLE IF NOT EXISTS EDP.CustARCCMail (
  autoId INT IDENTITY PRIMARY KEY,
  bu VARCHAR(50),
  salesAdUserId VARCHAR(100),
  salesEmail VARCHAR(255),
  salesName VARCHAR(100),
  ccEmailList VARCHAR(1000),
  ccRemark VARCHAR(255),
  addTime TIMESTAMP,
  addUser VARCHAR(100)
);
-- customers' payment terms and sales owners, which the AR forecast procedure reads with CustARList
CREATE TABLE IF NOT EXISTS EDP.CustARCustomer (
  id INT IDENTITY PRIMARY KEY,
  bu VARCHAR(50),
  custCode VARCHAR(50),
  custName VARCHAR(255),
  paymentType VARCHAR(100),
  realPayCond VARCHAR(100),
  adUserId VARCHAR(100),
  adUserName VARCHAR(100),
  currency VARCHAR(20)
);
-- receipts (AR back) of customers
CREATE TABLE IF NOT EXISTS EDP.CustARReceipt (
  id INT IDENTITY PRIMARY KEY,
  custCode VARCHAR(50),
  receiptDate DATE,
  amount DECIMAL(18,2)
);
CREATE ALIAS IF NOT EXISTS EDP.E_CustArForcast FOR "stub.sqlserver.procedures.ErpsupportWebmasterProcedures.custArForcast";

-- ERP in-stock records with their costs, which the material price procedure reads
CREATE TABLE IF NOT EXISTS B2BMASTER.PriceRdRecords (
  id INT IDENTITY PRIMARY KEY,
  ledger VARCHAR(20),
  cinvCode VARCHAR(100),
  cbatch VARCHAR(100),
  cwhCode VARCHAR(20),
  cwhName VARCHAR(100),
  cbusType VARCHAR(50),
  ddate DATE,
  ioriCost DECIMAL(18,6),
  iunitCost DECIMAL(18,6),
  cexchName VARCHAR(20),
  quantity INT
);
CREATE TABLE IF NOT EXISTS B2BMASTER.B_CurrencyLedger (id INT IDENTITY PRIMARY KEY, ledger VARCHAR(20), code VARCHAR(20), name VARCHAR(60), isLocal INT, status INT);
CREATE TABLE IF NOT EXISTS B2BMASTER.Exch_Main (id INT IDENTITY PRIMARY KEY, cexch_code_base VARCHAR(20), cexch_code VARCHAR(20), iyear VARCHAR(4), iperiod INT, itype INT, nflat DECIMAL(18,6));
-- the ERP's document locks, and the log of cleared ones
CREATE TABLE IF NOT EXISTS B2BMASTER.ErpLockvouch (
  autoID INT IDENTITY PRIMARY KEY,
  ledger VARCHAR(20),
  ledgerYear VARCHAR(4),
  cvouchType VARCHAR(50),
  id VARCHAR(50),
  cauth VARCHAR(50),
  cuser VARCHAR(50),
  cworkStation VARCHAR(100)
);
CREATE TABLE IF NOT EXISTS B2BMASTER.ErpLockvouchLog (
  logId INT IDENTITY PRIMARY KEY,
  ledger VARCHAR(20),
  ledgerYear VARCHAR(4),
  cvouchType VARCHAR(50),
  id VARCHAR(50),
  cuser VARCHAR(50),
  deletedBy VARCHAR(100),
  deletedAt TIMESTAMP
);
CREATE ALIAS IF NOT EXISTS B2BMASTER.ERdTransGetPriceV2 FOR "stub.sqlserver.procedures.ErpsupportWebmasterProcedures.erdTransGetPriceV2";
CREATE ALIAS IF NOT EXISTS B2BMASTER.EExchBase FOR "stub.sqlserver.procedures.ErpsupportWebmasterProcedures.eexchBase";
CREATE ALIAS IF NOT EXISTS B2BMASTER.E_ErpTool_Lockvouch FOR "stub.sqlserver.procedures.ErpsupportWebmasterProcedures.eErpToolLockvouch";

-- ERP documents of the ledgers that the cooperative (inter-ledger) jobs carry from one ledger to another
CREATE TABLE IF NOT EXISTS B2BMASTER.warehouse (id INT IDENTITY PRIMARY KEY, erpWhcode VARCHAR(20), erpWhname VARCHAR(100), InOutRule VARCHAR(20), u8ledger VARCHAR(20));
CREATE TABLE IF NOT EXISTS B2BMASTER.BizADERPLogin (atoid INT IDENTITY PRIMARY KEY, ADUserid VARCHAR(100), ADUserName VARCHAR(100),
  ADUserDisplayName VARCHAR(100), ERPLoginId VARCHAR(50), ERPLoginName VARCHAR(100), maintUser VARCHAR(100), maintTime VARCHAR(30));
CREATE TABLE IF NOT EXISTS B2BMASTER.ErpInventory (id INT IDENTITY PRIMARY KEY, ledger VARCHAR(20), cinvCode VARCHAR(100));
CREATE TABLE IF NOT EXISTS B2BMASTER.ErpDispatchList (id INT PRIMARY KEY, ledger VARCHAR(20), cdlcode VARCHAR(50), cexchName VARCHAR(20),
  ddate DATE, itaxRate DOUBLE, personName VARCHAR(100), department VARCHAR(100), ccusName VARCHAR(255), isum DECIMAL(18,2),
  ioriSum DECIMAL(18,2), cmaker VARCHAR(100), cmemo VARCHAR(255));
CREATE TABLE IF NOT EXISTS B2BMASTER.ErpDispatchLists (autoId INT IDENTITY PRIMARY KEY, id INT, ledger VARCHAR(20), irowno INT,
  cinvCode VARCHAR(100), iquantity DECIMAL(18,2), cbatch VARCHAR(50));
CREATE TABLE IF NOT EXISTS B2BMASTER.ErpRdRecord (id INT PRIMARY KEY, ledger VARCHAR(20), ccode VARCHAR(50), ddate DATE,
  cbusType VARCHAR(50), cvouchType VARCHAR(10), cwhCode VARCHAR(20), cmemo VARCHAR(255));
CREATE TABLE IF NOT EXISTS B2BMASTER.ErpRdRecords (autoId INT IDENTITY PRIMARY KEY, id INT, ledger VARCHAR(20), cinvCode VARCHAR(100),
  iquantity DECIMAL(18,2), cbatch VARCHAR(50));
CREATE TABLE IF NOT EXISTS B2BMASTER.ErpTransVouch (id INT PRIMARY KEY, ledger VARCHAR(20), ctvCode VARCHAR(50), ddate DATE,
  cowhCode VARCHAR(20), ciwhCode VARCHAR(20));
CREATE TABLE IF NOT EXISTS B2BMASTER.ErpTransVouchs (autoId INT IDENTITY PRIMARY KEY, id INT, ledger VARCHAR(20), irowno INT,
  cinvCode VARCHAR(100), itvquantity DECIMAL(18,2), ctvbatch VARCHAR(50));
CREATE ALIAS IF NOT EXISTS dbo.CooperativeSelectDispatchList FOR "stub.sqlserver.procedures.ErpsupportWebmasterProcedures.cooperativeSelectDispatchList";
CREATE ALIAS IF NOT EXISTS dbo.CooperativeSelectDispatchListCount FOR "stub.sqlserver.procedures.ErpsupportWebmasterProcedures.cooperativeSelectDispatchListCount";
CREATE ALIAS IF NOT EXISTS dbo.CooperativeSelectDispatchDetailList FOR "stub.sqlserver.procedures.ErpsupportWebmasterProcedures.cooperativeSelectDispatchDetailList";
CREATE ALIAS IF NOT EXISTS dbo.CooperativeSelectRdRecordList FOR "stub.sqlserver.procedures.ErpsupportWebmasterProcedures.cooperativeSelectRdRecordList";
CREATE ALIAS IF NOT EXISTS dbo.CooperativeSelectRdRecordListCount FOR "stub.sqlserver.procedures.ErpsupportWebmasterProcedures.cooperativeSelectRdRecordListCount";
CREATE ALIAS IF NOT EXISTS dbo.CooperativeSelectRdRecordDetailList FOR "stub.sqlserver.procedures.ErpsupportWebmasterProcedures.cooperativeSelectRdRecordDetailList";
CREATE ALIAS IF NOT EXISTS dbo.CooperativeSelectTransVouch FOR "stub.sqlserver.procedures.ErpsupportWebmasterProcedures.cooperativeSelectTransVouch";
CREATE ALIAS IF NOT EXISTS dbo.CooperativeSelectTransVouchCount FOR "stub.sqlserver.procedures.ErpsupportWebmasterProcedures.cooperativeSelectTransVouchCount";
CREATE ALIAS IF NOT EXISTS dbo.CooperativeSelectTransVouchs FOR "stub.sqlserver.procedures.ErpsupportWebmasterProcedures.cooperativeSelectTransVouchs";
-- each ledger's U8 server of the year (the carry-over procedures run on the target ledger's server)
CREATE TABLE IF NOT EXISTS EDP.Buinformation (id INT IDENTITY PRIMARY KEY, [YEAR] INT, U8ledger VARCHAR(20), TargetServerIP VARCHAR(50));
CREATE SCHEMA IF NOT EXISTS MSDB;
CREATE ALIAS IF NOT EXISTS MSDB.SyncRD_insertByDispatchlist_ingdan FOR "stub.sqlserver.procedures.ErpsupportWebmasterProcedures.syncRdInsertByDispatchlist";
CREATE ALIAS IF NOT EXISTS MSDB.SyncRD_insertByTransVouch_ingdan FOR "stub.sqlserver.procedures.ErpsupportWebmasterProcedures.syncRdInsertByTransVouch";
CREATE ALIAS IF NOT EXISTS MSDB.SyncRD_insertByRdrecord_ingdan FOR "stub.sqlserver.procedures.ErpsupportWebmasterProcedures.syncRdInsertByRdrecord";
-- purchase orders of the ledgers (ErpSupportAction: search and export by supplier template)
CREATE TABLE IF NOT EXISTS B2BMASTER.ErpPurchaseOrder (id INT IDENTITY PRIMARY KEY, ledger VARCHAR(20), cpoid VARCHAR(50), dpodate DATE,
  cvenCode VARCHAR(50), cvenAbbName VARCHAR(255), cexchName VARCHAR(20), cexchCode VARCHAR(20), cpersonName VARCHAR(100),
  cmaker VARCHAR(100), cmemo VARCHAR(255), cdefine8 VARCHAR(100), cdefine22 VARCHAR(255), cdefine24 VARCHAR(255), cdefine25 VARCHAR(100));
CREATE TABLE IF NOT EXISTS B2BMASTER.ErpPurchaseOrders (autoId INT IDENTITY PRIMARY KEY, ledger VARCHAR(20), cpoid VARCHAR(50), irowno INT,
  cinvcode VARCHAR(100), cinvName VARCHAR(255), cinvAddCode VARCHAR(100), iquantity DOUBLE, iunitPrice DOUBLE, inatUnitPrice DOUBLE,
  itaxPrice DOUBLE, isum DOUBLE, inatSum DOUBLE, darriveDate DATE, cdefine33 VARCHAR(50));
CREATE ALIAS IF NOT EXISTS dbo.SelectOrderInfo FOR "stub.sqlserver.procedures.ErpsupportWebmasterProcedures.selectOrderInfo";
CREATE ALIAS IF NOT EXISTS dbo.SelectSupplierbyOrder FOR "stub.sqlserver.procedures.ErpsupportWebmasterProcedures.selectSupplierbyOrder";
CREATE ALIAS IF NOT EXISTS dbo.SelectPurchaseOrderPage FOR "stub.sqlserver.procedures.ErpsupportWebmasterProcedures.selectPurchaseOrderPage";
CREATE ALIAS IF NOT EXISTS dbo.SelectPurchaseOrderCount FOR "stub.sqlserver.procedures.ErpsupportWebmasterProcedures.selectPurchaseOrderCount";
-- the ERP's customers and people offered to the IoT forms (ErpDataDao.iotFindErpCus / iotFindErpUser)
CREATE TABLE IF NOT EXISTS EDP.VW_Customer_ForIOT (cCusCode VARCHAR(50), cCusName VARCHAR(255));
CREATE TABLE IF NOT EXISTS EDP.VW_Person_ForIOT (newpersoncode VARCHAR(50), ERPUserName VARCHAR(100));
