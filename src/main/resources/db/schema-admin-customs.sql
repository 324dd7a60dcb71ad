-- admin-customs: the stored procedure the customs apply reads item attributes from (CustomsApplyDao)
CREATE ALIAS IF NOT EXISTS dbo.CustomsApplyGetInventoryCustoms FOR "stub.sqlserver.procedures.AdminCustomsProcedures.customsApplyGetInventoryCustoms";
-- ERP tables the customs lookups read (ErpDataDao.findPersonList / findInventoryList, MasterDao.findIsControl).
-- BizADERPUser and inventoryClassMain are also created by schema-admin-users.sql; this file sorts first, so
-- it creates them with every column both areas read.
CREATE SCHEMA IF NOT EXISTS B2BMASTER;
CREATE TABLE IF NOT EXISTS B2BMASTER.BizADERPUser (
  id INT IDENTITY PRIMARY KEY,
  ADUserid VARCHAR(255),
  ADUserName VARCHAR(255),
  U8ledger VARCHAR(255),
  ERPUserid VARCHAR(255),
  ERPUserName VARCHAR(255),
  DepCode VARCHAR(255),
  ServiceFlag INT,
  NewPersonCode VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS B2BMASTER.BUXDept (
  id INT IDENTITY PRIMARY KEY,
  Ledger VARCHAR(255),
  ErpCode VARCHAR(255),
  ErpName VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS B2BMASTER.Inventory (
  id INT IDENTITY PRIMARY KEY,
  u8ledger VARCHAR(255),
  cInvCode VARCHAR(255),
  cInvName VARCHAR(255),
  cInvDefine2 VARCHAR(255),
  fMinSupply INT,
  cInvCCode VARCHAR(50)
);
CREATE TABLE IF NOT EXISTS B2BMASTER.InventoryMain (
  id INT IDENTITY PRIMARY KEY,
  cInvCodeUnion VARCHAR(255),
  cInvCUnionCode VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS B2BMASTER.inventoryClassMain (
  id INT IDENTITY PRIMARY KEY,
  UnionCode VARCHAR(255),
  UnionName VARCHAR(255),
  BrandFactory VARCHAR(255)
);
-- Sp_CheckEccn(inventoryCode) on the edp datasource: the ECCN control flag and number of an item
CREATE ALIAS IF NOT EXISTS dbo.Sp_CheckEccn FOR "stub.sqlserver.procedures.AdminCustomsProcedures.checkEccn";
-- U8 transfer vouchers of the edp database (their lines are what a stock customs apply declares)
CREATE SCHEMA IF NOT EXISTS EDP;
CREATE TABLE IF NOT EXISTS EDP.TransVouchs (
  id INT IDENTITY PRIMARY KEY,
  u8ledger VARCHAR(255),
  cTVCode VARCHAR(255),
  cWhCode VARCHAR(255),
  cInvCode VARCHAR(255),
  iTVQuantity DECIMAL(18,6),
  iUnitCost DECIMAL(18,6),
  cTVBatch VARCHAR(255),
  cbMemo VARCHAR(255)
);
-- SP_GetTransVouchs(ledger, transferNo, warehouse) on the edp datasource: the lines of one transfer voucher
CREATE ALIAS IF NOT EXISTS EDP.SP_GetTransVouchs FOR "stub.sqlserver.procedures.AdminCustomsProcedures.getTransVouchs";
-- CTB outbound documents (ledger 525) whose lines a CTB stock customs apply declares
CREATE TABLE IF NOT EXISTS EDP.CTBDocLines (
  id INT IDENTITY PRIMARY KEY,
  docType VARCHAR(255),
  docNo VARCHAR(255),
  docDate DATETIME,
  personName VARCHAR(255),
  cInvCode VARCHAR(255),
  quantity DECIMAL(18,6),
  unitCost DECIMAL(18,6),
  batch VARCHAR(255),
  memo VARCHAR(255)
);
-- CustomsApplyGetDataForCTB(docType, docNo, startDate, endDate, pageNo, pageSize) and
-- CustomsApplyGetDataDetailForCTB(docNo, personName) on the cogobuy datasource
CREATE ALIAS IF NOT EXISTS dbo.CustomsApplyGetDataForCTB FOR "stub.sqlserver.procedures.AdminCustomsProcedures.getDataForCTB";
CREATE ALIAS IF NOT EXISTS dbo.CustomsApplyGetDataDetailForCTB FOR "stub.sqlserver.procedures.AdminCustomsProcedures.getDataDetailForCTB";
-- U8 transfer voucher headers and SP_GetTransVouch(ledger, transferNo, startDate, endDate, pageNo, pageSize, OUT count)
CREATE TABLE IF NOT EXISTS EDP.TransVouch (
  id INT IDENTITY PRIMARY KEY,
  u8ledger VARCHAR(255),
  cTVCode VARCHAR(255),
  dTVDate DATETIME,
  cPersonCode VARCHAR(255),
  cPersonName VARCHAR(255),
  cMaker VARCHAR(255),
  cWhCode VARCHAR(255)
);
CREATE ALIAS IF NOT EXISTS EDP.SP_GetTransVouch FOR "stub.sqlserver.procedures.AdminCustomsProcedures.getTransVouch";
