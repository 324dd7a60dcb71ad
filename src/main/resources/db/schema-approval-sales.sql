-- Tables and functions of area approval-sales that only native SQL uses.

-- order strategy prices (SalesOrderApprovalDao.findSalesOrderTactics)
CREATE TABLE IF NOT EXISTS T_SalesOrderTactics (id INT IDENTITY PRIMARY KEY, customerCode VARCHAR(50), currencyCode VARCHAR(20),
  pn VARCHAR(100), price DECIMAL(18,6), licensecode VARCHAR(50), customerFullName VARCHAR(200), createDate DATETIME);

-- currency translation of the strategy prices (stub.sqlserver.procedures.ApprovalSalesProcedures)
CREATE SCHEMA IF NOT EXISTS B2BMASTER;
CREATE TABLE IF NOT EXISTS B2BMASTER.Exch_Main (id INT IDENTITY PRIMARY KEY, cexch_code_base VARCHAR(20), cexch_code VARCHAR(20), iyear VARCHAR(4), iperiod INT, itype INT, nflat DECIMAL(18,6));
CREATE SCHEMA IF NOT EXISTS dbo;
CREATE ALIAS IF NOT EXISTS dbo.Fn_CurrencyTranslate6 FOR "stub.sqlserver.procedures.ApprovalSalesProcedures.currencyTranslate";
