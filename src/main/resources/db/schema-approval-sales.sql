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
